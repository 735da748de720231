/*
 * Binds one MultipleOptionData to a row's check box. It sets the label and checked state from the
 * item, then attaches a new CheckedChangeListener built from the shared options list, 0 and the
 * box.
 */
package dashboard

import android.view.View
import android.widget.CheckBox
import app.belrenia.android.R
import app.belrenia.android.network.models.checkoutFields.MultipleOptionData

class CheckboxItemRenderer(val options: ArrayList<MultipleOptionData>) : (Int, MultipleOptionData, List<MultipleOptionData?>, View) -> Unit {
    override fun invoke(res: Int, item: MultipleOptionData, ctx: List<MultipleOptionData?>, viewCheckbox: View) {
        val checkBox = viewCheckbox.findViewById<CheckBox>(R.id.check_box)
        checkBox.text = item.name
        checkBox.isChecked = item.isSelected
        checkBox.setOnCheckedChangeListener(CheckedChangeListener(options, 0, checkBox))
    }
}

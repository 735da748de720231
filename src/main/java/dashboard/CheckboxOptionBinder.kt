/*
 * Binds one multiple-choice option to a row's checkbox: the label and checked state come from the
 * option, then a CheckedChangeListener is attached, built from the whole options list and this
 * checkbox.
 */
package dashboard

import android.view.View
import android.widget.CheckBox
import app.belrenia.android.R
import app.belrenia.android.network.models.checkoutFields.MultipleOptionData

class CheckboxOptionBinder(private val options: ArrayList<MultipleOptionData>) : Function4<Int, MultipleOptionData, List<*>, View, Unit> {
    /**
     * Only item is read; pos and payloads are ignored.
     */
    override fun invoke(pos: Int, item: MultipleOptionData, payloads: List<*>, viewCheckbox: View) {
        val checkBox = viewCheckbox.findViewById<CheckBox>(R.id.check_box)
        checkBox.text = item.name
        checkBox.isChecked = item.isSelected
        checkBox.setOnCheckedChangeListener(
            CheckedChangeListener(
                options,
                0,
                checkBox
            )
        )
    }
}

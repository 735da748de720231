/*
 * Fills one variation row with the attribute's name and default value, and gives the value box a
 * click listener. Each click listener gets the same shared selectedValue reference and product
 * details fragment that this binder was built with.
 */
package dashboard

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Attribute
import kotlin.jvm.internal.Ref
import adapters.OrderActionClickListener

/**
 * Binds one variation selector row (like size or color).
 */
class AttributeRowBinder(private val selectedValue: Ref.ObjectRef<String>, private val listener: ProductDetailsFragment) :
    (Int, Attribute, List<Attribute?>, View) -> Unit {
    override fun invoke(position: Int, variation: Attribute, list: List<Attribute?>, view: View) {
        val variationLabel = view.findViewById<TextView>(R.id.tv_variation_label)
        val variationDropDown = view.findViewById<RelativeLayout>(R.id.rl_variation_value)
        val variationValue = view.findViewById<TextView>(R.id.tv_variation_value)
        // The label shows the name's text only when the name is an Int or a String. Any other
        // type, or null, leaves the label empty.
        variationLabel.text = if (variation.name is Int) variation.name.toString()
        else if (variation.name is String) variation.name.toString()
        else ""
        variationValue.text = variation.defaultSelectedValue
        // The label view is passed to the click listener as well, so the listener works on the
        // label of this row.
        variationDropDown.setOnClickListener(
            OrderActionClickListener(
                selectedValue, variationLabel, listener, variation, 2
            )
        )
    }


}

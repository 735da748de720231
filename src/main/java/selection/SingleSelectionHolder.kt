package selection

import android.widget.RadioButton
import items.SelectableItem

/** Keeps one radio button of a list checked at a time and reports the item of the one checked last. */
class SingleSelectionHolder(@JvmField val onItemSelected: (SelectableItem) -> Unit) {
    @JvmField
    var selectedButton: RadioButton? = null
}

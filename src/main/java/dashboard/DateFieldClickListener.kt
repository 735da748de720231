package dashboard

import android.view.View
import android.widget.EditText

/** Opens the date picker of the checkout form whose date field [input] was tapped (kind 0: additional fields, 1: field editor). */
class DateFieldClickListener(
    private val fragment: Any,
    private val input: EditText,
    private val onDateInput: (String) -> Unit,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = showDatePicker(fragment, input, onDateInput, kind)
}

internal fun showDatePicker(fragment: Any, input: EditText, onDateInput: (String) -> Unit, kind: Int) {
    val onDate: (String) -> Unit = {
        input.setText(it)
        onDateInput(it)
    }
    if (kind == 0) (fragment as CheckoutFieldsFragment).showDatePicker(onDate)
    else (fragment as CheckoutFieldEditorFragment).showDatePicker(onDate)
}

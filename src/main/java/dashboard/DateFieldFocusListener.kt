package dashboard

import android.view.View
import android.widget.EditText

/** Opens the date picker when the date field [input] of a checkout form gets the focus (kinds as [DateFieldClickListener]). */
class DateFieldFocusListener(
    private val fragment: Any,
    private val input: EditText,
    private val onDateInput: (String) -> Unit,
    private val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) showDatePicker(fragment, input, onDateInput, kind)
    }
}

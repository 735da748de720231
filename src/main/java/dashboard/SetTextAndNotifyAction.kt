/*
 * Sets the TextInputEditText's text to the given value, then calls onTextChanged with it, after
 * the field is updated.
 */
package dashboard

import com.google.android.material.textfield.TextInputEditText

class SetTextAndNotifyAction(
    private val editText: TextInputEditText,
    private val onTextChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        editText.setText(value)
        onTextChanged(value)
    }
}

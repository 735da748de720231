/*
 * Writes the given value into the EditText, then passes the same value to onTextChanged.
 */
package dashboard

import android.widget.EditText

class SetEditTextAndNotifyAction(
    private val editText: EditText,
    private val onTextChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        editText.setText(value)
        onTextChanged(value)
    }
}

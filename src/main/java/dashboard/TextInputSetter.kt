/*
 * Sets the field's text to the given value, then reports it to onTextChanged; any TextWatcher on
 * the field runs first, during setText.
 */
package dashboard

import com.google.android.material.textfield.TextInputEditText

class TextInputSetter(private val textInput: TextInputEditText,
                      private val onTextChanged: (String) -> Unit) : (String) -> Unit {
    override fun invoke(value:String) {
        textInput.setText(value)
        onTextChanged(value)
    }
}

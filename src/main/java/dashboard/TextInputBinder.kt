/*
 * Writes a string into a text field, then passes the same string to the onTextChanged callback.
 */
package dashboard

import com.google.android.material.textfield.TextInputEditText

class TextInputBinder(
    private val textInput:TextInputEditText,
    private val onTextChanged:(String)->Unit
) : Function1<String, Unit> {

    override fun invoke(value:String) {
        textInput.setText(value)
        this.onTextChanged(value)

    }


}

package dashboard

import com.google.android.material.textfield.TextInputEditText

class TextInputBinder2(
    private val editText: TextInputEditText,
    private val callback: Function1<String, Unit>
) : (String) -> Unit {
    override fun invoke(text: String) {
        editText.setText(text)
        callback.invoke(text)
    }
}

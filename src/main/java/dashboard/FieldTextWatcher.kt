package dashboard

import android.text.Editable
import android.text.TextWatcher

/**
 * Custom TextWatcher class that invokes a callback with the updated text.
 *
 * @param onTextChanged Callback to be invoked with the updated text.
 */
class FieldTextWatcher(private val onTextChanged: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Invoke the callback with the updated text
        s?.toString()?.let { onTextChanged.invoke(it) }
    }
}

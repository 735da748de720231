package dashboard

import android.text.Editable
import android.text.TextWatcher

/**
 * A [TextWatcher] implementation that notifies a callback function whenever the text within an editable [View] changes.
 *
 * @property callback The callback function to be invoked with the updated text.
 */
class CallbackTextWatcher(private val callback: (String) -> Unit) : TextWatcher {
    /**
     * This method is called before the text is changed.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    /**
     * This method is called whenever the text within the editable view changes.
     */
    override fun afterTextChanged(s: Editable?) {
        // Invoke the callback with the updated text
        s?.toString()?.let { callback(it) }
    }

    /**
     * This method is called when the text is changing.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }
}

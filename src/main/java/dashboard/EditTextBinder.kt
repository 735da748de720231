package dashboard

import android.widget.EditText

/**
 * Sets the received string on [editTextView] and passes it on to [callback].
 * @param editTextView,callback
 */
class EditTextBinder(
    val editTextView: EditText,
    private val callback:(String?)->Unit
    ) :
    (String) ->Unit {
    override fun invoke(string: String) {
        editTextView.setText(string)
        callback.invoke(string)

    }

}

/*
 * Handles the Enter key in the title bar's search field. On key-down it reads the typed text and
 * passes non-empty text to the bar's titleBarListener. It then hides the soft keyboard.
 */
package app.titlebar

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class TitleBarSearchKeyListener(private val titleBar: AMSTitleBar) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {

        var isEnterIsPressedOnKeyboard = false
        // Only Enter's down event is handled and consumed. Its key-up and all other keys return
        // false, so the view processes them normally.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            val searchstring = titleBar.searchEditText!!.text.toString()
            // Errors from the listener or from hiding the keyboard are printed and swallowed, and
            // the key still counts as consumed. An empty query still hides the keyboard.
            try {
                if (searchstring != null && searchstring.isNotEmpty()) {
                    if (titleBar.titleBarListener != null)
                        titleBar.titleBarListener!!.onSearchSubmitted(searchstring)
                }
                val imm =
                    titleBar.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(titleBar.searchEditText!!.windowToken, 0)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            isEnterIsPressedOnKeyboard = true
        }
        return isEnterIsPressedOnKeyboard

    }
}

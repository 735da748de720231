/*
 * Detects the soft keyboard from global layout changes and pads the root view so the chat stays
 * above it. When the keyboard closes, it restores the web view's own bottom padding.
 */
package chat

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.appmysite.chatlibrary.AMSChatWebView
import utils.ViewUtils

class KeyboardLayoutListener(val webView: AMSChatWebView) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rectangle = Rect()
        webView.rootView.getWindowVisibleDisplayFrame(rectangle)
        val heightView = webView.rootView.rootView.height
        // Height hidden below the visible frame, plus a 50px margin
        val keypadHeight: Int =
            heightView - rectangle.bottom + 50
        ViewUtils.logDebug("Chat", "KeyBoardBottom --- $heightView ----- ${rectangle.bottom}")
        ViewUtils.logDebug("Chat", "PaddingBottom --- ${webView.paddingBottomWebview}")
        // Anything more than 15% of the root height counts as a keyboard. With a height of 2000
        // and a visible bottom of 1200, keypadHeight is 850, which is above 300, so the padding
        // becomes 850. A bottom of 1980 gives 70 and counts as closed.
        if (keypadHeight > heightView * 0.15) {
            // keyboardShowing limits padding changes to the open and close transitions, so
            // repeated layout passes do not reapply the padding.
            if (!webView.keyboardShowing) {
                webView.keyboardShowing = true
                ViewUtils.logDebug("KeyBoardOpened", keypadHeight.toString())
                webView.rootView.setPadding(0, 0, 0, keypadHeight)
            }
        } else if (webView.keyboardShowing) {
            webView.keyboardShowing = false
            webView.rootView.setPadding(0, 0, 0, webView.paddingBottomWebview)
        }
    }
}

// Stand-in for the app builder's UI library (not served by any registry): what its in-app web
// view reports to or asks of its host.
package webview

import android.content.Intent
import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface WebViewListener {
    /** A link that should open in a new web screen. */
    fun openWebView(url: String?)

    /** A link the host should handle itself (mail, phone, other apps). */
    fun redirectToUrl(url: String)

    fun onPageStarted()
    fun onPageCleared()
    fun onContentHeightChanged(contentHeight: Int)

    /** The header's close button: back to the app's home. */
    fun onHomeReturn()

    fun openSidebar()
    fun openDrawer()

    /** A page asked for a file; the host starts [intent] for a result. */
    fun launchFileChooser(intent: Intent)

    /** The header's back button when the page cannot go back, or its menu button. */
    fun onTitleBarButtonClick(item: AMSTitleBar.TitleBarItem?)
}

// Stand-in for the app builder's UI library (not served by any registry): scroll tracking of
// its in-app web view.
package webview

import android.view.ViewTreeObserver
import com.appmysite.baselibrary.webview.AMSWebView

/** Lets pull-to-refresh act only while the page is scrolled to its top. */
class ScrollChangeListener(private val webView: AMSWebView) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        webView.onBrowserScrolled()
    }
}

/*
 * Drives the chat web view's loading indicator and its navigation. The loading view is shown when
 * a page starts and hidden when it finishes. Links stay inside the view unless their scheme is
 * neither http nor https.
 */
package chat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.appmysite.chatlibrary.AMSChatWebView

class ChatWebViewClient(val webView: AMSChatWebView) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // loadingView must be set before any page loads, or the non-null assertion throws.
        this.webView.loadingView!!.visibility = View.GONE
    }
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        this.webView.loadingView!!.visibility = View.VISIBLE
    }
    /**
     * Always returns true. Other schemes go out as an ACTION_VIEW intent, which is silently
     * dropped when no app handles it. http and https URLs load in this same view.
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
        val url = request!!.url
        if (url.scheme != "http" && url.scheme != "https") {
            try {
                webView!!.context.startActivity(Intent(Intent.ACTION_VIEW, url))
            } catch (e: ActivityNotFoundException) {
            }
            return true
        }
        webView!!.loadUrl(url.toString())
        return true
    }
    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {

    }

}

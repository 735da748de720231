// Stand-in for the app builder's UI library (not served by any registry): the in-app web view
// (header, ad slots, pull-to-refresh browser and loader).
package com.appmysite.baselibrary.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.titlebar.TitleBarCallbacks
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar
import config.WebViewConfig
import webview.WebViewListener

/**
 * Header ([AMSWebViewTitleBar]), top and bottom ad slots and the [browser] inside a
 * pull-to-refresh layout. Links load in place unless told otherwise; links of other schemes,
 * file requests and the header's buttons go to the [WebViewListener].
 */
class AMSWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var browser: AMSBrowser? = null
        private set

    /** The layout that holds the browser (its scroll events are tracked on it). */
    var containerView: View? = null
        private set

    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    @JvmField
    var viewContext: Context? = context

    /** True while pull-to-refresh follows the page's scroll position. */
    var isScrollTrackingEnabled: Boolean = true
        private set

    var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    val header = AMSWebViewTitleBar(context)
    private val topAdView = LinearLayout(context)
    private val bottomAdView = LinearLayout(context)
    private val loader = ProgressBar(context)
    private val offlineView = android.widget.TextView(context)
    private var webViewListener: WebViewListener? = null
    private var config = WebViewConfig()
    private var loadOnSameScreen = true
    private var sendsLoginCookie = false
    private var cookieName = ""
    private var cookieValue = ""
    private var statusHeight = 0f

    init {
        orientation = VERTICAL
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        topAdView.orientation = VERTICAL
        addView(topAdView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val body = FrameLayout(context)
        val refresh = SwipeRefreshLayout(context)
        val web = AMSBrowser(context)
        refresh.addView(web, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refresh.setOnRefreshListener {
            refresh.isRefreshing = false
            web.reload()
        }
        refresh.isEnabled = false
        body.addView(refresh, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        offlineView.text = "No connection"
        offlineView.gravity = Gravity.CENTER
        offlineView.setBackgroundColor(android.graphics.Color.WHITE)
        offlineView.visibility = View.GONE
        body.addView(offlineView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        loader.visibility = View.GONE
        body.addView(loader, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(body, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        bottomAdView.orientation = VERTICAL
        addView(bottomAdView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        browser = web
        containerView = refresh
        swipeRefreshLayout = refresh
        web.events = BrowserEvents()
        header.setTitleBarCallbacks(HeaderCallbacks())
        header.setLeftButton(AMSTitleBar.TitleBarItem.BACK)
    }

    fun setWebViewListener(listener: WebViewListener?) {
        webViewListener = listener
    }

    fun getTopAdView(): LinearLayout = topAdView

    fun getBottomAdView(): LinearLayout = bottomAdView

    fun setLeftButton(item: AMSTitleBar.TitleBarItem) = header.setLeftButton(item)

    /** False opens followed links through [WebViewListener.openWebView] instead of in place. */
    fun setShouldLoadUrlOnSameScreen(sameScreen: Boolean) {
        loadOnSameScreen = sameScreen
    }

    /** Height (px) left free above the view for the status bar. */
    fun setStatusHeight(height: Float) {
        statusHeight = height
        setPadding(paddingLeft, height.toInt(), paddingRight, paddingBottom)
    }

    /** True: the shop site's login cookie ([setCookieName], [setCookieValue]) is set before pages load. */
    fun setWordPress(wordPress: Boolean) {
        sendsLoginCookie = wordPress
    }

    fun setCookieName(name: String) {
        cookieName = name
    }

    fun setCookieValue(value: String) {
        cookieValue = value
    }

    fun setConfig(webViewConfig: WebViewConfig) {
        config = webViewConfig
        header.visibility = if (webViewConfig.showAppHeader) View.VISIBLE else View.GONE
        header.setTitleAlignment(webViewConfig.isTitleCentered)
        if (webViewConfig.showCustomTitle) header.setTitle(webViewConfig.customTitle)
        if (webViewConfig.colorsEnabled) {
            webViewConfig.backgroundColor?.let { header.setBackgroundColor(it) }
            webViewConfig.textColor?.let { header.setTextColor(it) }
        }
        swipeRefreshLayout?.isEnabled = webViewConfig.enablePullToRefresh
        isScrollTrackingEnabled = webViewConfig.enablePullToRefresh
        browser?.settings?.let {
            it.builtInZoomControls = webViewConfig.enablePinchToZoom
            it.displayZoomControls = false
            it.setSupportZoom(webViewConfig.enablePinchToZoom)
            if (webViewConfig.appendsAppVersion) it.userAgentString = it.userAgentString + " app-webview"
        }
        val cookies = CookieManager.getInstance()
        cookies.setAcceptCookie(webViewConfig.rememberCookiesEnabled)
    }

    fun getConfig(): WebViewConfig = config

    /** Address of the page shown (or last asked for). */
    val currentUrl: String?
        get() = browser?.url ?: lastUrl

    private var lastUrl: String? = null

    /** Same as [loadUrl], under the other name its callers use. */
    fun loadWebUrl(url: String) = loadUrl(url)

    /** Hides the loader and the offline message, showing the page again. */
    fun hideLoadingFrame() {
        loader.visibility = View.GONE
        offlineView.visibility = View.GONE
    }

    /** Shows the offline message over the page. */
    fun showOffline() {
        loader.visibility = View.GONE
        offlineView.visibility = View.VISIBLE
    }

    fun loadUrl(url: String) {
        lastUrl = url
        val web = browser ?: return
        if (sendsLoginCookie && cookieName.isNotEmpty()) {
            CookieManager.getInstance().setCookie(url, "$cookieName=$cookieValue")
        }
        if (config.showNativeLoader) loader.visibility = View.VISIBLE
        web.loadUrl(url)
    }

    /** Scroll tracking is off: pull-to-refresh stays as the config set it. */
    fun onScrollTrackingDisabled() {
        isScrollTrackingEnabled = false
    }

    /** Called on the browser's scroll: pull-to-refresh only at the top of the page. */
    fun onBrowserScrolled() {
        if (!config.enablePullToRefresh) return
        swipeRefreshLayout?.isEnabled = (browser?.scrollY ?: 0) == 0
    }

    private fun hideElementsScript(): String? {
        val classes = config.hideElementsByClass.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val ids = config.hideElementsById.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        if (classes.isEmpty() && ids.isEmpty()) return null
        val selectors = classes.map { ".$it" } + ids.map { "#$it" }
        val css = selectors.joinToString(",") + "{display:none !important;}"
        return "(function(){var s=document.createElement('style');s.innerHTML='" +
            css.replace("'", "\\'") + "';document.head.appendChild(s);})()"
    }

    private inner class BrowserEvents : AMSBrowser.Events {
        override fun onPageStarted(url: String?) {
            if (config.showNativeLoader) loader.visibility = View.VISIBLE
            webViewListener?.onPageStarted()
        }

        override fun onPageFinished(url: String?) {
            loader.visibility = View.GONE
            if (!config.showCustomTitle) {
                val title = browser?.title
                header.setTitle(if (config.showDomain && url != null) (Uri.parse(url).host ?: title.orEmpty()) else title.orEmpty())
            }
            hideElementsScript()?.let { browser?.evaluateJavascript(it, null) }
        }

        override fun onLinkClicked(url: String): Boolean {
            val scheme = Uri.parse(url).scheme?.lowercase()
            if (scheme != "http" && scheme != "https") {
                webViewListener?.redirectToUrl(url)
                return true
            }
            if (!loadOnSameScreen) {
                webViewListener?.openWebView(url)
                return true
            }
            return false
        }

        override fun onFileChooser(intent: Intent) {
            webViewListener?.launchFileChooser(intent)
        }

        override fun onLocationRequest(origin: String?) {}
    }

    private inner class HeaderCallbacks : TitleBarCallbacks {
        override fun onItemSelected(item: AMSTitleBar.TitleBarItem) {
            when (item) {
                AMSTitleBar.TitleBarItem.BACK -> {
                    val web = browser
                    if (web != null && web.canGoBack()) web.goBack()
                    else webViewListener?.onTitleBarButtonClick(item)
                }
                AMSTitleBar.TitleBarItem.CLOSE -> webViewListener?.onHomeReturn()
                AMSTitleBar.TitleBarItem.MENU -> webViewListener?.openSidebar()
                AMSTitleBar.TitleBarItem.NONE -> {}
            }
        }

        override fun onCancel() {
            webViewListener?.onHomeReturn()
        }

        override fun onDismiss() {
            webViewListener?.onPageCleared()
        }

        override fun onViewClicked(callbackView: View) {
            browser?.url?.let { header.setTitle(it) }
        }
    }
}

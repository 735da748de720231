// Stand-in for the app builder's UI library (not served by any registry): a plain page view
// with a heading (terms, policies).
package com.appmysite.baselibrary.webview

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class AMSSimpleWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val heading = TextView(context)
    private val loader = ProgressBar(context)
    val webView = WebView(context)

    init {
        orientation = VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        heading.setPadding(pad, pad, pad, pad)
        heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        heading.setTypeface(heading.typeface, Typeface.BOLD)
        heading.setTextColor(Color.BLACK)
        addView(heading, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        loader.visibility = View.GONE
        addView(loader, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                loader.visibility = View.GONE
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (heading.text.isEmpty() && !title.isNullOrEmpty()) heading.text = title
            }
        }
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /** An empty [title] leaves the heading to the page's own title. */
    fun setTitleHeading(title: String) {
        heading.text = title
    }

    fun getTitleHeading(): String = heading.text.toString()

    /** Loads [url], showing the loader until the page has finished. */
    fun showWithURL(url: String) {
        loader.visibility = View.VISIBLE
        webView.loadUrl(url)
    }
}

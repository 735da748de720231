// Stand-in for the app builder's UI library (not served by any registry): the WebView inside its
// in-app web view.
package com.appmysite.baselibrary.webview

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.LinearLayout

/**
 * A WebView with JavaScript on, that keeps what a page's permission and file requests need:
 * the pending location request ([geoCallback], [geoOrigin]) and the pending file chooser
 * ([filePathCallback], [cameraPhotoPath]).
 */
@SuppressLint("SetJavaScriptEnabled")
class AMSBrowser @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    var geoCallback: GeolocationPermissions.Callback? = null
    var geoOrigin: String? = null
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var cameraPhotoPath: String? = null

    /** Called for every page start, finish and file request. */
    var events: Events? = null

    interface Events {
        fun onPageStarted(url: String?)
        fun onPageFinished(url: String?)

        /** True when the link was handled outside this browser. */
        fun onLinkClicked(url: String): Boolean
        fun onFileChooser(intent: Intent)
        fun onLocationRequest(origin: String?)
    }

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = BrowserClient(this)
        webChromeClient = object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                geoOrigin = origin
                geoCallback = callback
                events?.onLocationRequest(origin)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                params: FileChooserParams?
            ): Boolean {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = callback
                val intent = params?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                val listener = events ?: return false
                listener.onFileChooser(intent)
                return true
            }
        }
    }

    /** Loads pages in place, hands other links to [AMSBrowser.events], and asks for HTTP logins. */
    class BrowserClient(private val browser: AMSBrowser) : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            browser.events?.onPageStarted(url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            browser.events?.onPageFinished(url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString() ?: return false
            return browser.events?.onLinkClicked(url) ?: false
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler,
            host: String?,
            realm: String?
        ) {
            val context = browser.context
            val user = EditText(context)
            user.hint = "User name"
            val password = EditText(context)
            password.hint = "Password"
            password.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            val form = LinearLayout(context)
            form.orientation = LinearLayout.VERTICAL
            form.addView(user)
            form.addView(password)
            AlertDialog.Builder(context)
                .setTitle(host ?: "Sign in")
                .setView(form)
                .setPositiveButton("Sign in") { _, _ ->
                    handler.proceed(user.text.toString(), password.text.toString())
                }
                .setNegativeButton("Cancel") { _, _ -> handler.cancel() }
                .setOnCancelListener { handler.cancel() }
                .show()
        }

        companion object {
            const val DEFAULT_INDEX = 0
        }
    }
}

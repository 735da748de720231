// Stand-in for the app builder's chat library (not served by any registry): the WebView a chat
// page is shown in, with the state its web and chrome clients keep.
package com.appmysite.chatlibrary

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.ProgressBar
import chat.ChatListener
import chat.ChatWebViewClient

@SuppressLint("SetJavaScriptEnabled")
class AMSChatWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    var chatContext: Context = context
    var chatListener: ChatListener? = null

    /** Shown while a page loads. */
    var loadingView: View? = ProgressBar(context)
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var cameraImageUri: Uri? = null
    var fileChooserRequestCode: Int = 1001
    var paddingBottomWebview: Int = 0
    var keyboardShowing: Boolean = false

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = ChatWebViewClient(this)
    }
}

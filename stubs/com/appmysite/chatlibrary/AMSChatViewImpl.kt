// Stand-in for the app builder's chat library (not served by any registry): the chat view loads the chat page of
// the configured chat (its type and app id) into the library's web view, with the chat/ web and chrome clients and
// the keyboard listener of the first commit. The page comes from the builder's server, or from the server that the
// app's API setting (network.ApiClient.SERVER_PROPERTY) names.
package com.appmysite.chatlibrary

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.ApiConstants
import chat.ChatChromeClient
import chat.ChatConfig
import chat.ChatConfigurable
import chat.ChatListener
import chat.KeyboardLayoutListener
import network.ApiClient

class AMSChatViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ChatConfigurable {

    var chatConfig: ChatConfig? = null
        private set
    var chatListener: ChatListener? = null
        private set

    /** The web view the chat page is shown in. */
    val chatWebView = AMSChatWebView(context)

    init {
        chatWebView.webChromeClient = ChatChromeClient(chatWebView)
        chatWebView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(chatWebView))
        addView(chatWebView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        chatWebView.loadingView?.let { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)) }
        chatWebView.loadingView?.visibility = View.GONE
        visibility = View.GONE
    }

    override fun setChatConfig(config: ChatConfig) {
        chatConfig = config
    }

    override fun setChatEventsListener(listener: ChatListener) {
        chatListener = listener
        chatWebView.chatListener = listener
    }

    /** Adds this (hidden) view to [activity]'s content; it is removed when [owner] is destroyed. */
    fun attach(activity: Activity, owner: LifecycleOwner) {
        if (parent != null) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                (parent as? ViewGroup)?.removeView(this@AMSChatViewImpl)
            }
        })
    }

    /** Shows the view with the configured chat's page (loaded once). */
    fun open() {
        val url = chatConfig?.let { chatPageUrl(it) }
        if (url != null && chatWebView.url != url) chatWebView.loadUrl(url)
        visibility = View.VISIBLE
    }

    /** Opens the chat in [activity]. */
    fun openChat(context: Context, activity: Activity) {
        chatWebView.chatContext = activity
        if (parent == null && activity is LifecycleOwner) attach(activity, activity)
        open()
    }

    fun close() {
        visibility = View.GONE
    }

    companion object {
        /** The chat page of [config]: `<server>/chat/<type>?app_id=<app id>`, or null without a type or app id. */
        fun chatPageUrl(config: ChatConfig): String? {
            val type = config.type ?: return null
            val appId = config.appId ?: config.accountId ?: return null
            val base = System.getProperty(ApiClient.SERVER_PROPERTY) ?: ApiConstants.appBaseUrl
            if (base.isBlank()) return null
            val module = type.name.removeSuffix("_CHAT").lowercase()
            return Uri.parse(base.trimEnd('/') + "/chat/" + module).buildUpon()
                .appendQueryParameter("app_id", appId).build().toString()
        }
    }
}

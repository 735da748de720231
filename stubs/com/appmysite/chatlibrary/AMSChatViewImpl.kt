// Stand-in for the app builder's chat library (not served by any registry). The chat service is
// outside the app, so this view only keeps its configuration and says that chat is not connected.
package com.appmysite.chatlibrary

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import chat.ChatConfig
import chat.ChatConfigurable
import chat.ChatListener

class AMSChatViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ChatConfigurable {

    var chatConfig: ChatConfig? = null
        private set
    var chatListener: ChatListener? = null
        private set

    private val message = TextView(context)

    init {
        message.text = "Chat is not connected"
        message.gravity = Gravity.CENTER
        message.setTextColor(Color.DKGRAY)
        message.setBackgroundColor(Color.WHITE)
        val pad = (16 * resources.displayMetrics.density).toInt()
        message.setPadding(pad, pad, pad, pad)
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        visibility = View.GONE
    }

    override fun setChatConfig(config: ChatConfig) {
        chatConfig = config
    }

    override fun setChatEventsListener(listener: ChatListener) {
        chatListener = listener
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

    /** Shows the not-connected message. */
    fun open() {
        visibility = View.VISIBLE
    }

    fun close() {
        visibility = View.GONE
    }
}

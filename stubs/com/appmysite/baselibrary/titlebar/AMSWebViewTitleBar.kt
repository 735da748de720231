// Stand-in for the app builder's UI library (not served by any registry): the title bar of its
// in-app web view.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.titlebar.TitleBarCallbacks
import app.titlebar.WebTitleBarBackClickListener
import app.titlebar.WebTitleBarCloseClickListener
import app.titlebar.WebTitleBarMenuClickListener

/**
 * Back or menu button, the page title, and a close button; clicks go to [titleBarCallbacks]
 * through the web title bar click listeners of app.titlebar.
 */
class AMSWebViewTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var titleBarCallbacks: TitleBarCallbacks? = null

    private val backButton = glyph("\u2190", "Back")
    private val menuButton = glyph("\u2261", "Menu")
    private val titleView = TextView(context)
    private val closeButton = glyph("\u2715", "Close")

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
        val size = dp(48)
        addView(backButton, LayoutParams(size, size))
        addView(menuButton, LayoutParams(size, size))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        titleView.setTextColor(Color.BLACK)
        titleView.maxLines = 1
        titleView.gravity = Gravity.CENTER_VERTICAL
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(closeButton, LayoutParams(size, size))
        backButton.setOnClickListener(WebTitleBarBackClickListener(this, 0))
        menuButton.setOnClickListener(WebTitleBarMenuClickListener(this, 0))
        closeButton.setOnClickListener(WebTitleBarCloseClickListener(this, 0))
        // Tapping the title hands the title view to the host (e.g. to copy the address).
        titleView.setOnClickListener(WebTitleBarBackClickListener(this, 2))
        menuButton.visibility = View.GONE
    }

    fun setTitleBarCallbacks(callbacks: TitleBarCallbacks?) {
        titleBarCallbacks = callbacks
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun getTitle(): String = titleView.text.toString()

    fun setTitleAlignment(center: Boolean) {
        titleView.gravity = if (center) Gravity.CENTER else (Gravity.START or Gravity.CENTER_VERTICAL)
    }

    fun setLeftButton(item: AMSTitleBar.TitleBarItem) {
        backButton.visibility = if (item == AMSTitleBar.TitleBarItem.BACK) View.VISIBLE else View.GONE
        menuButton.visibility = if (item == AMSTitleBar.TitleBarItem.MENU) View.VISIBLE else View.GONE
    }

    fun setCloseVisible(visible: Boolean) {
        closeButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTextColor(color: Int) {
        titleView.setTextColor(color)
        backButton.setTextColor(color)
        menuButton.setTextColor(color)
        closeButton.setTextColor(color)
    }

    private fun glyph(text: String, description: String): TextView {
        val view = TextView(context)
        view.text = text
        view.contentDescription = description
        view.gravity = Gravity.CENTER
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        view.setTextColor(Color.BLACK)
        return view
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    companion object {
        const val DEFAULT_MODE = 0
    }
}

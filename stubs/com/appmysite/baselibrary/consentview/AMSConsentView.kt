// Stand-in for the app builder's UI library (not served by any registry): the consent form.
package com.appmysite.baselibrary.consentview

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.appmysite.baselibrary.button.AMSButtonView
import consent.ConsentListener
import consent.ConsentTextAlignment
import model.ColorSpec

/** Heading, consent text, an accept button and an optional close button. */
class AMSConsentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var consentListener: ConsentListener? = null

    var acceptButton: AMSButtonView? = null
        private set
    var closeButton: AMSButtonView? = null
        private set

    private val content = LinearLayout(context)
    private val headingView = TextView(context)
    private val consentView = TextView(context)

    init {
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(dp(24), dp(24), dp(24), dp(24))
        headingView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        headingView.setTypeface(headingView.typeface, Typeface.BOLD)
        headingView.setTextColor(Color.BLACK)
        headingView.gravity = Gravity.CENTER
        consentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        consentView.setTextColor(Color.DKGRAY)
        consentView.gravity = Gravity.CENTER
        content.addView(headingView, wide())
        content.addView(consentView, wide().apply { topMargin = dp(12) })
        val accept = AMSButtonView(context)
        accept.setButtonText("Accept")
        accept.setOnClickListener { consentListener?.onConsentAccepted() }
        content.addView(accept, wide().apply { topMargin = dp(24) })
        acceptButton = accept
        val close = AMSButtonView(context)
        close.visibility = View.GONE
        close.setOnClickListener { consentListener?.exitApp() }
        content.addView(close, wide().apply { topMargin = dp(12) })
        closeButton = close
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setConsentListener(listener: ConsentListener?) {
        consentListener = listener
    }

    fun setHeadingText(text: String) {
        headingView.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    }

    fun setStyledHeadingText(text: String, color: ColorSpec) {
        setHeadingText(text)
        headingView.setTextColor(color.firstColor(Color.BLACK))
    }

    fun setConsentText(text: String) {
        consentView.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    }

    fun setStyledConsentText(text: String, color: ColorSpec) {
        setConsentText(text)
        consentView.setTextColor(color.firstColor(Color.DKGRAY))
    }

    fun setAcceptButton(text: String, textColor: ColorSpec) {
        acceptButton?.setButtonText(text)
        acceptButton?.setButtonTextColor(textColor)
    }

    /** Shows the close button with its text, text colour and background. */
    fun setCloseButton(text: String, textColor: ColorSpec, background: ColorSpec) {
        closeButton?.let {
            it.setButtonText(text)
            it.setButtonTextColor(textColor)
            it.setButtonBackground(background, 2f)
            it.visibility = View.VISIBLE
        }
    }

    fun setConsentTextAlignment(alignment: ConsentTextAlignment) {
        val params = content.layoutParams as LayoutParams
        params.gravity = when (alignment) {
            ConsentTextAlignment.TOP -> Gravity.TOP
            ConsentTextAlignment.CENTER -> Gravity.CENTER
            ConsentTextAlignment.BOTTOM -> Gravity.BOTTOM
        }
        content.layoutParams = params
    }

    fun getHeadingText(): String = headingView.text.toString()

    fun getConsentText(): String = consentView.text.toString()

    private fun wide() = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    companion object {
        const val DEFAULT_MODE = 0
    }
}

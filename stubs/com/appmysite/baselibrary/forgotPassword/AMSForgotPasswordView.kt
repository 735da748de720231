// Stand-in for the app builder's UI library (not served by any registry): the forgot-password
// form.
package com.appmysite.baselibrary.forgotPassword

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import coil.load
import com.appmysite.baselibrary.button.AMSButtonView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import forgotpassword.ForgotPasswordListener
import forgotpassword.ForgotPasswordTexts
import forgotpassword.ForgotPasswordViewConfig
import model.ColorSpec

/**
 * Background image, back button, title, description, an email field and a continue button.
 * Continue checks the email (empty or malformed shows the configured message under the field)
 * and hands a valid one to [forgotPasswordListener].
 */
class AMSForgotPasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var forgotPasswordListener: ForgotPasswordListener? = null

    @JvmField
    var forgotPasswordTexts: ForgotPasswordTexts? = ForgotPasswordTexts()

    @JvmField
    var tilEmail: TextInputLayout? = null

    @JvmField
    var etEmail: AppCompatEditText? = null

    val backgroundImage = ImageView(context)
    private val form = LinearLayout(context)
    private val backButton = TextView(context)
    private val titleView = TextView(context)
    private val descriptionView = TextView(context)
    val continueButton = AMSButtonView(context)

    init {
        backgroundImage.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(backgroundImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        form.orientation = LinearLayout.VERTICAL
        form.setPadding(dp(24), dp(16), dp(24), dp(24))
        backButton.text = "\u2190"
        backButton.contentDescription = "Back"
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        backButton.setTextColor(Color.BLACK)
        backButton.setOnClickListener { forgotPasswordListener?.navigateBack() }
        form.addView(backButton, LinearLayout.LayoutParams(dp(48), dp(48)))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        titleView.setTextColor(Color.BLACK)
        form.addView(titleView, wide())
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        descriptionView.setTextColor(Color.DKGRAY)
        form.addView(descriptionView, wide().apply { topMargin = dp(8) })
        val layout = TextInputLayout(context)
        val edit = TextInputEditText(layout.context)
        edit.inputType = android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or android.text.InputType.TYPE_CLASS_TEXT
        layout.addView(edit, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        form.addView(layout, wide().apply { topMargin = dp(16) })
        tilEmail = layout
        etEmail = edit
        continueButton.setButtonText("Continue")
        continueButton.setOnClickListener { submit() }
        form.addView(continueButton, wide().apply { topMargin = dp(24) })
        addView(form, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setListener(listener: ForgotPasswordListener?) {
        forgotPasswordListener = listener
    }

    /** Applies the caller's texts, image, layout and colours. */
    fun showConfiguration(config: ForgotPasswordViewConfig) {
        titleView.text = config.title ?: ""
        descriptionView.text = config.description ?: ""
        tilEmail?.hint = config.emailLabel
        config.continueButtonText?.let { continueButton.setButtonText(it) }
        val header = if (config.showHeader) View.VISIBLE else View.GONE
        titleView.visibility = header
        descriptionView.visibility = header
        forgotPasswordTexts = ForgotPasswordTexts(config.invalidEmailMessage, config.emailEmptyMessage)
        val url = config.imageUrl
        if (!url.isNullOrEmpty() && !config.isDefaultLayout) {
            backgroundImage.load(url)
        }
        val params = form.layoutParams as LayoutParams
        params.gravity = when (config.verticalPosition?.name) {
            "TOP" -> Gravity.TOP
            "BOTTOM", "DOWN" -> Gravity.BOTTOM
            else -> Gravity.CENTER
        }
        form.layoutParams = params
        config.buttonColor?.let { continueButton.setButtonBackground(it, 2f) }
        config.buttonTextColors?.let { if (it.isNotEmpty()) continueButton.setButtonTextColor(ColorSpec(it)) }
        config.primaryTextColors?.firstOrNull()?.let { titleView.setTextColor(it.toArgb()) }
        config.secondaryTextColors?.firstOrNull()?.let { descriptionView.setTextColor(it.toArgb()) }
    }

    /** The continue button's check: messages for an empty or malformed email, else the listener. */
    fun submit() {
        val layout = tilEmail ?: return
        val email = etEmail?.text?.toString().orEmpty().trim()
        layout.error = null
        when {
            email.isEmpty() -> layout.error = forgotPasswordTexts?.emptyEmailMessage
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() ->
                layout.error = forgotPasswordTexts?.invalidEmailMessage
            else -> forgotPasswordListener?.sendResetLink(email)
        }
    }

    fun getTitle(): String = titleView.text.toString()

    private fun wide() = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    companion object {
        const val DEFAULT_MODE = 0
    }
}

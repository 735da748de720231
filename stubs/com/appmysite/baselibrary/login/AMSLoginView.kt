// Stand-in for the app builder's UI library (not served by any registry): the login and sign-up
// form.
package com.appmysite.baselibrary.login

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.loginui.LoginConfig
import app.loginui.LoginListener
import coil.load
import com.appmysite.baselibrary.button.AMSButtonView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import model.ColorSpec
import model.MenuTextStyle

/**
 * Email first: continue checks the email and asks the host to verify it ([LoginListener.verifyUser]);
 * the host answers with [setNewUser], which shows the password field. Continue then registers a new
 * user or logs a known one in. Social buttons, terms, "forgot password" and the guest skip report
 * to the listener too.
 */
class AMSLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var loginListener: LoginListener? = null

    val backgroundImage = ImageView(context)
    val overlay = View(context)
    val logoImage = ImageView(context)
    val tilEmail = TextInputLayout(context)
    val etEmail = TextInputEditText(tilEmail.context)
    val tilPassword = TextInputLayout(context)
    val etPassword = TextInputEditText(tilPassword.context)
    val continueButton = AMSButtonView(context)
    val forgotPasswordView = TextView(context)
    val googleButton = AMSButtonView(context)
    val facebookButton = AMSButtonView(context)
    val termsView = TextView(context)
    val signupTextView = TextView(context)
    val skipView = TextView(context)

    /** null until the host has verified the email; then whether it belongs to no account yet. */
    var isNewUser: Boolean? = null
        private set

    private var config = LoginConfig()
    private val form = LinearLayout(context)

    init {
        backgroundImage.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(backgroundImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        overlay.visibility = View.GONE
        addView(overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        form.orientation = LinearLayout.VERTICAL
        form.setPadding(dp(24), dp(24), dp(24), dp(24))
        logoImage.visibility = View.GONE
        form.addView(logoImage, LinearLayout.LayoutParams(dp(96), dp(96)).apply { gravity = Gravity.CENTER_HORIZONTAL })
        signupTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        signupTextView.setTextColor(Color.BLACK)
        signupTextView.gravity = Gravity.CENTER
        form.addView(signupTextView, wide())

        etEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        tilEmail.addView(etEmail, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        form.addView(tilEmail, wide().apply { topMargin = dp(16) })
        etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        tilPassword.addView(etPassword, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        tilPassword.visibility = View.GONE
        form.addView(tilPassword, wide().apply { topMargin = dp(8) })

        continueButton.setButtonText("Continue")
        continueButton.setOnClickListener { submit() }
        form.addView(continueButton, wide().apply { topMargin = dp(16) })

        forgotPasswordView.text = "Forgot password?"
        forgotPasswordView.setTextColor(Color.DKGRAY)
        forgotPasswordView.gravity = Gravity.END
        forgotPasswordView.visibility = View.GONE
        forgotPasswordView.setOnClickListener { loginListener?.showSignUp() }
        form.addView(forgotPasswordView, wide().apply { topMargin = dp(8) })

        googleButton.setButtonText("Sign in with G")
        googleButton.setButtonBackground(solid("#5F6368"), 2f)
        googleButton.visibility = View.GONE
        googleButton.setOnClickListener { loginListener?.loginWithGoogle() }
        form.addView(googleButton, wide().apply { topMargin = dp(16) })
        facebookButton.setButtonText("Sign in with f")
        facebookButton.setButtonBackground(solid("#3C4A8F"), 2f)
        facebookButton.visibility = View.GONE
        facebookButton.setOnClickListener { loginListener?.loginWithFacebook() }
        form.addView(facebookButton, wide().apply { topMargin = dp(8) })

        termsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        termsView.setTextColor(Color.DKGRAY)
        termsView.gravity = Gravity.CENTER
        termsView.visibility = View.GONE
        termsView.setOnClickListener { loginListener?.showTermsPage() }
        form.addView(termsView, wide().apply { topMargin = dp(16) })

        skipView.text = "Skip"
        skipView.setTextColor(Color.DKGRAY)
        skipView.gravity = Gravity.CENTER
        skipView.setPadding(dp(8), dp(8), dp(8), dp(8))
        skipView.setOnClickListener { loginListener?.navigateToHome() }
        form.addView(skipView, wide().apply { topMargin = dp(8) })

        addView(form, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        // A changed email must be verified again
        etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isNewUser != null) showEmailStep()
            }
        })
    }

    fun setListener(listener: LoginListener?) {
        loginListener = listener
    }

    /** Applies the host's texts, images, switches, layout and colours. */
    fun applyConfig(config: LoginConfig) {
        this.config = config
        tilEmail.hint = config.emailHint
        tilPassword.hint = config.passwordHint
        if (config.continueText.isNotEmpty()) continueButton.setButtonText(config.continueText)
        if (config.forgotPasswordText.isNotEmpty()) forgotPasswordView.text = config.forgotPasswordText
        signupTextView.text = config.signupText
        signupTextView.visibility = if (config.signupText.isEmpty()) View.GONE else View.VISIBLE
        termsView.text = listOf(config.byCreatingText, config.termsText, config.andText, config.privacyText)
            .filter { it.isNotEmpty() }.joinToString(" ")
        termsView.visibility = if (config.showTerms) View.VISIBLE else View.GONE
        val email = if (config.showEmailLogin) View.VISIBLE else View.GONE
        tilEmail.visibility = email
        continueButton.visibility = email
        googleButton.visibility = if (config.showSocialLogin && config.showGoogleLogin) View.VISIBLE else View.GONE
        facebookButton.visibility = if (config.showSocialLogin && config.showFacebookLogin) View.VISIBLE else View.GONE
        skipView.visibility = if (config.showGuestMode) View.VISIBLE else View.GONE
        config.logoUrl?.takeIf { it.isNotEmpty() }?.let {
            logoImage.visibility = View.VISIBLE
            logoImage.load(it)
        }
        if (!config.defaultLayout) {
            config.backgroundUrl?.takeIf { it.isNotEmpty() }?.let { backgroundImage.load(it) }
        }
        config.opacityColor?.let {
            overlay.visibility = View.VISIBLE
            overlay.setBackgroundColor(it.toArgb())
        }
        config.buttonColor?.let { continueButton.setButtonBackground(it, 2f) }
        config.buttonTextColor?.let { continueButton.setButtonTextColor(ColorSpec(listOf(it))) }
        config.primaryTextColor?.let { signupTextView.setTextColor(it.toArgb()) }
        config.secondaryTextColor?.let {
            termsView.setTextColor(it.toArgb())
            forgotPasswordView.setTextColor(it.toArgb())
            skipView.setTextColor(it.toArgb())
        }
        config.signupTextColor?.let { signupTextView.setTextColor(it.toArgb()) }
        val params = form.layoutParams as LayoutParams
        params.gravity = when (config.logoPosition?.name) {
            "TOP" -> Gravity.TOP
            "BOTTOM" -> Gravity.BOTTOM
            else -> Gravity.CENTER
        }
        form.layoutParams = params
    }

    /** The host's answer to [LoginListener.verifyUser]: shows the password field for a new or a known user. */
    fun setNewUser(isNew: Boolean) {
        isNewUser = isNew
        tilPassword.error = null
        tilPassword.hint = if (isNew) config.newPasswordHint else config.passwordHint
        tilPassword.visibility = View.VISIBLE
        forgotPasswordView.visibility = if (isNew) View.GONE else View.VISIBLE
    }

    /** The continue button: checks the field of the current step, then reports to the listener. */
    fun submit() {
        val email = etEmail.text?.toString().orEmpty().trim()
        tilEmail.error = null
        when {
            email.isEmpty() -> tilEmail.error = config.emptyEmailError
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> tilEmail.error = config.invalidEmailError
            isNewUser == null -> loginListener?.verifyUser(email)
            else -> {
                val password = etPassword.text?.toString().orEmpty()
                tilPassword.error = null
                when {
                    password.isEmpty() -> tilPassword.error = config.emptyPasswordError
                    isNewUser == true -> loginListener?.registerUser(email, password)
                    else -> loginListener?.loginWithCredentials(email, password)
                }
            }
        }
    }

    private fun showEmailStep() {
        isNewUser = null
        etPassword.setText("")
        tilPassword.visibility = View.GONE
        forgotPasswordView.visibility = View.GONE
    }

    private fun solid(hex: String) = ColorSpec(listOf(MenuTextStyle().apply { this.hex = hex }))

    private fun wide() = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}

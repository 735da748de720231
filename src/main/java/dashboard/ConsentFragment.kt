/*
 * Shows a consent form and sends the user onward once they accept it. The form is an
 * AMSConsentView styled from DefaultData, which is read through AppPrefs. createBinding builds the
 * view binding by hand. onViewCreated loads defaultData, registers the fragment as the view's
 * ConsentListener, and styles the form along one of two paths, chosen by whether
 * consent_form_layout is set. The listener callbacks then either record consent and open
 * LoginFragment or HomeActivity, or close the app. defaultData is lateinit and only assigned in
 * onViewCreated, so onConsentAccepted depends on that having run first.
 */
package dashboard

import utils.ViewUtils
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.ui.activities.HomeActivity
import app.belrenia.android.ui.activities.MainActivity
import coil.load
import com.appmysite.baselibrary.consentview.AMSConsentView
import consent.ConsentListener
import consent.ConsentTextAlignment
import base.BaseFragment
import app.base.BasePresenter
import app.databinding.ConsentFragmentBinding
import app.theme.ArrayUtils.Companion.appDataGradient
import app.theme.ArrayUtils.Companion.brushFromDefaultData
import app.theme.ArrayUtils.Companion.brushFromHeader
import app.theme.ArrayUtils.Companion.createSolidBrush
import app.repository.AppPrefs
import app.repository2.ApiBackedRepository
import app.viewmodel2.AppConfigViewModel

class ConsentFragment : BaseFragment<AppConfigViewModel, ConsentFragmentBinding>(),
    ConsentListener {
    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData

    /**
     * Looks up the required children in the order consentView, iv_background,
     * rl_background_opacity. The first one missing raises a NullPointerException that names its
     * resource. The root is cast to FrameLayout, so a layout with any other root type fails with
     * ClassCastException.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConsentFragmentBinding {
        // attachToRoot is false, so the inflated view is returned unattached for the caller to
        // add.
        val view = inflater.inflate(
            R.layout.fragment_consent, container,
            false
        )
        val consentview = ViewUtils.findChildViewById<AMSConsentView>(
            view,
            R.id.consentView
        )
        if (consentview != null) {
            val ivBackground =
                ViewUtils.findChildViewById<ImageView>(view, R.id.iv_background)
            if (ivBackground != null) {
                val rlBackgroundOpacity =
                    ViewUtils.findChildViewById<RelativeLayout>(view, R.id.rl_background_opacity)
                if (rlBackgroundOpacity != null) {
                    // Reached only when all three lookups succeed.
                    return ConsentFragmentBinding(
                        view as FrameLayout,
                        consentview,
                        ivBackground,
                        rlBackgroundOpacity
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(
                            R.id.rl_background_opacity
                        )
                    )
                )
            }
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        R.id.iv_background
                    )
                )
            )
        }
        // Reached only when consentView itself is missing. The two throws above cover the later
        // lookups.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(
                    R.id.consentView
                )
            )
        )
    }

    /** The presenter is built on apiService. */
    override fun createPresenter(): BasePresenter {
        return ApiBackedRepository(
                apiService
        )
    }

    override fun getViewModelClass(): Class<AppConfigViewModel> {
        return AppConfigViewModel::class.java
    }

    /**
     * The consentData flag is written before any routing, so it is saved whether the user ends up
     * on the login screen or the home screen. Mode 0 is MODE_PRIVATE.
     */
    override fun onConsentAccepted() {
        val sharedPreference = requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES",
            0
        )
        val editor = sharedPreference.edit()
        editor.putBoolean("consentData", true)
        editor.apply()
        // This is null when any link in the chain is null, and the !! below then throws
        // NullPointerException. It is true only for the value 1, so 0 or 2 gives false.
        val isLoginFirstScreen =
            defaultData.theme?.app_settings?.general_settings?.is_login_first_screen?.let { it == 1 }
        if (isLoginFirstScreen!!) {
            if (!requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    0
                ).getBoolean("isLoggedIn", false)
            ) {
                // LoginFragment is shown only when login comes first, the user is not logged in
                // and store_authorization is non-zero. Every other combination falls through to
                // HomeActivity.
                if (defaultData.store_authorization != 0) {
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.container, LoginFragment())
                        .addToBackStack(null)
                        .commit()
                    // Returning here keeps HomeActivity from also being started.
                    return
                }
            }
        }
        val intent = Intent(requireActivity(), HomeActivity::class.java)
        // NEW_TASK together with CLEAR_TASK drops the existing task, so pressing back from home
        // cannot return to this form.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        requireActivity().startActivity(intent)
    }

    override fun exitApp() {
        // Finishes this activity and the ones below it in the task that share its affinity.
        requireActivity().finishAffinity()
    }

    override fun provideApplication(): Application {
        return requireActivity().application
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it is only active while the
        // fragment is started. In that state back closes the app instead of popping the back
        // stack. requireActivity throws IllegalStateException when the fragment is detached; that
        // is caught and printed.
        activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        requireActivity().finishAffinity()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.imagesGroup?.visibility = View.GONE

        // Creates the AppPrefs singleton here if nothing has created it yet.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }

        defaultData =
            AppPrefs.instance!!.getDefaultData(requireContext())

        // Registered before styling, so the view's accept and close actions reach
        // onConsentAccepted and exitApp.
        binding.consentView.setConsentListener(this)

        // A null or empty value selects the fallback styling taken from the login/sign-up screen.
        // Any other value selects the consent form's own colours, and later also the text
        // alignment.
        val consentPlaceholder =
            defaultData.theme?.subscription_add_ons
                ?.consent_form_feature?.data
                ?.consent_form_layout

        if (consentPlaceholder == null
            || consentPlaceholder.isEmpty()
        ) {
            // No consent layout configured: style the form with the login/sign-up screen colours
            val loginSignupScreen = defaultData.theme?.loginSignupScreen
            val headerColorAppData =
                loginSignupScreen?.login_signup_screen_text_color_object?.app_data
            // Without a colour object, a solid brush is built from login_signup_screen_text_color,
            // or from "#000000" when that is null.
            val defaultBrush = if (headerColorAppData == null) {
                createSolidBrush(
                    loginSignupScreen?.login_signup_screen_text_color ?: "#000000",
                    "1"
                )
            } else {
                brushFromDefaultData(headerColorAppData)
            }
            val formDescription = defaultData.theme?.subscription_add_ons
                ?.consent_form_feature?.data?.form_description
            // form_description and form_title are forced with !!, so a missing text throws even on
            // this path.
            binding.consentView.setStyledConsentText(
                formDescription!!,
                defaultBrush
            )

            val formTitle = defaultData.theme?.subscription_add_ons
                ?.consent_form_feature?.data?.form_title
            binding.consentView.setStyledHeadingText(
                formTitle!!,
                defaultBrush
            )

            val buttomTextColor = brushFromDefaultData(
                loginSignupScreen?.login_screen_button_text_color_object?.app_data
            )
            // Calling toString on a null text yields the literal "null" as the button label.
            binding.consentView.setAcceptButton(
                defaultData.theme?.subscription_add_ons
                    ?.consent_form_feature?.data?.consent_form_accept_button_text.toString(),
                buttomTextColor
            )

            val buttomColor = brushFromDefaultData(
                loginSignupScreen?.login_screen_button_color_object?.app_data
            )
            binding.consentView.acceptButton?.setButtonBackground(
                buttomColor,
                2f
            )

            val bColorWithAlpha = brushFromDefaultData(
                loginSignupScreen?.login_screen_secondary_color_object?.app_data
            )

            // Sets the first style's alpha to 0.1 for the close button's background. Other styles
            // are untouched, and a null or empty list leaves the brush unchanged.
            bColorWithAlpha.styles?.let {
                if (it.isNotEmpty()) {
                    it[0].alpha = 0.1f
                }
            }
            val bButtonGradientColor = appDataGradient(
                loginSignupScreen?.login_screen_secondary_color_object?.app_data
            )

            // The close button is configured only when appDataGradient returns a non-null value.
            bButtonGradientColor?.let {
                binding.consentView.setCloseButton(
                    defaultData.theme?.subscription_add_ons?.consent_form_feature?.data?.consent_form_close_button_text.toString(),
                    it,
                    bColorWithAlpha
                )
            }

            val loginBgImage = defaultData.theme?.loginSignupScreen?.login_screen_bg_image
            if (loginBgImage != null && loginBgImage.isNotEmpty()) {
                // Joins aws_url, user_id, app_id, the login background directory and the file
                // name. For example, "u", "7", "bg/" and "x.png" give aws_url/u/7/bg/x.png. This
                // path takes user_id and app_id from loginSignupScreen, and the !! on
                // aws_directory and loginBackground throw when either is absent.
                val loginSignupImage = defaultData.aws_url +
                        "/" +
                        defaultData.theme?.loginSignupScreen?.user_id +
                        "/" + defaultData.theme?.loginSignupScreen?.app_id +
                        "/" +
                        defaultData.aws_directory!!.loginRegister?.loginBackground!!.background +
                        loginBgImage
                ViewUtils.logDebug(
                    ConsentFragment::class.java.name,
                    loginSignupImage
                )

                binding.ivBackground.load(loginSignupImage)
            }

            val loginBgColors =
                defaultData.theme?.loginSignupScreen?.opacity_color_object?.app_data?.colors

            // The overlay is shown only when at least one colour exists. It uses the first
            // colour's hex and alpha, and an absent alpha becomes 0, which leaves the overlay
            // fully transparent.
            if (loginBgColors != null && loginBgColors.isNotEmpty()) {
                binding.rlBackgroundOpacity.visibility = View.VISIBLE
                binding.rlBackgroundOpacity.setBackgroundColor(
                    Color.parseColor(
                        loginBgColors[0].hex ?: ""
                    )
                )
                binding.rlBackgroundOpacity.alpha =
                    loginBgColors[0].alpha ?: 0f
            }
        } else {
            // Each brush below is null when its colour object is absent. The matching step then
            // either uses an unstyled setter or is skipped entirely.
            val consentData = defaultData.theme?.subscription_add_ons
                ?.consent_form_feature?.data

            val primarytextColor = if (consentData?.consent_form_primary_text_colour_object?.app_data != null) {
                brushFromHeader(
                    consentData.consent_form_primary_text_colour_object.app_data
                )
            } else {
                null
            }

            val secondaryTextColor = if (consentData?.consent_form_secondary_text_colour_object?.app_data != null) {
                brushFromHeader(
                    consentData.consent_form_secondary_text_colour_object.app_data
                )
            } else {
                null
            }
            val buttonColor = if (consentData?.consent_form_button_colour_object?.app_data != null) {
                brushFromHeader(
                    consentData.consent_form_button_colour_object.app_data
                )
            } else {
                null
            }
            // Edits the first colour's alpha in the shared app_data in place. buttonColor was
            // built from the same app_data just before. Moving this block above buttonColor would
            // hand the 0.1 alpha to the accept button background as well.
            val buttonColorAlpha = if (consentData?.consent_form_button_colour_object?.app_data != null) {
                val appData = consentData.consent_form_button_colour_object.app_data
                appData.colors?.let {
                    if (it.isNotEmpty()) {
                        it[0].alpha = 0.1f
                    }
                }
                brushFromHeader(appData)
            } else {
                null
            }
            val buttonTextColor = if (consentData?.consent_form_button_text_colour_object?.app_data != null) {
                brushFromHeader(
                    consentData.consent_form_button_text_colour_object.app_data
                )
            } else {
                null
            }

            val formDescription = defaultData.theme?.subscription_add_ons
                ?.consent_form_feature?.data?.form_description
            // A styled setter is used when the colour exists, otherwise the plain one. The !!
            // still throws when the text is missing.
            if (secondaryTextColor != null) {
                binding.consentView.setStyledConsentText(
                    formDescription!!,
                    secondaryTextColor
                )
            } else {
                binding.consentView.setConsentText(
                    formDescription!!
                )
            }

            val formTitle = defaultData.theme?.subscription_add_ons
                ?.consent_form_feature?.data?.form_title
            if (primarytextColor == null) {
                binding.consentView.setHeadingText(
                    formTitle!!
                )
            } else {
                binding.consentView.setStyledHeadingText(
                    formTitle!!,
                    primarytextColor
                )
            }

            // Without a button text colour, the accept button's text is not set at all by this
            // code.
            if (buttonTextColor != null) {
                binding.consentView.setAcceptButton(
                    consentData?.consent_form_accept_button_text.toString(),
                    buttonTextColor
                )
            }
            if (buttonColor != null) {
                binding.consentView.acceptButton?.setButtonBackground(
                    buttonColor,
                    2f
                )
            }

            // The close button needs both the secondary text brush and the faded button brush; if
            // either is missing it is left as the view provides it.
            if (secondaryTextColor != null && buttonColorAlpha != null) {
                binding.consentView.setCloseButton(
                    consentData?.consent_form_close_button_text.toString(),
                    secondaryTextColor,
                    buttonColorAlpha
                )
            }

            val consentBgImage = defaultData.theme?.subscription_add_ons
                ?.consent_form_feature?.data?.consent_form_bg_image
            if (consentBgImage != null && consentBgImage.isNotEmpty()) {
                // Unlike the fallback path, this uses the top-level user_id and app_id. A null
                // consent background directory is concatenated as the text "null".
                val consentImage = defaultData.aws_url +
                        "/" +
                        defaultData.user_id +
                        "/" + defaultData.app_id +
                        "/" + defaultData.aws_directory?.consent?.background + consentBgImage
                ViewUtils.logDebug(
                    ConsentFragment::class.java.name,
                    consentImage
                )

                binding.ivBackground.load(consentImage)
            }

            // "down" and "bottom" both map to BOTTOM, "up" to TOP and "center" to CENTER. Any
            // other non-empty value leaves the alignment as the view had it.
            when (consentPlaceholder) {
                "down", "bottom" ->
                    binding.consentView.setConsentTextAlignment(
                        ConsentTextAlignment.BOTTOM
                    )
                "up" ->
                    binding.consentView.setConsentTextAlignment(
                        ConsentTextAlignment.TOP
                    )
                "center" ->
                    binding.consentView.setConsentTextAlignment(
                        ConsentTextAlignment.CENTER
                    )
            }
        }
    }
}

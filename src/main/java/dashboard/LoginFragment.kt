/*
 * Builds a themed login screen from the stored DefaultData and handles the actions its login view
 * reports back. onViewCreated loads defaultData, turns its theme and settings into a LoginConfig
 * for amsLoginView, and registers observers on the view model's result LiveData. Email verify,
 * register, credential, Google and Facebook actions each show the progress bar and start work on
 * the view model, using endpoints from api_version_info. The Google result comes back through
 * onActivityResult with request code 102. saveLoginData stores a login result and then starts
 * fetchUserAuthCookies, which reads the loginData it has just set.
 */
package dashboard

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.commit
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.login.LoginData
import app.belrenia.android.ui.activities.HomeActivity
import app.belrenia.android.ui.activities.MainActivity
import base.BaseFragment
import app.base.BasePresenter
import app.login.FacebookLoginCallback
import app.databinding.LoginBinding
import app.theme.ArrayUtils
import app.loginui.LoginConfig
import app.loginui.LoginListener
import app.repository2.LoginRepository
import app.repository.AppPrefs
import app.ui.gradient.ImageUtils.ShapeType
import app.ui.gradient.ImageUtils.VerticalPosition
import app.viewmodel2.GetUserAuthCookiesCoroutine
import app.viewmodel2.LoginViewModel2
import app.viewmodel2.RegisterUserJob
import app.viewmodel2.ToggleStateViewModel
import app.viewmodel2.VerifyUserJob
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.gson.Gson
import kotlinx.coroutines.launch
import signin.SocialSignIn
import utils.ViewUtils
import pager.passOnWhileHidden

/**
 * amsLoginView receives this instance as its listener in onViewCreated, so the overridden
 * LoginListener methods below run in response to that view.
 */
class LoginFragment : BaseFragment<LoginViewModel2, LoginBinding>(), LoginListener {

    // region Helper fields
    lateinit var loginData: LoginData
    /**
     * Assigned in onViewCreated; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    /**
     * Created in onViewCreated; until then the null-safe call in onActivityResult skips
     * forwarding.
     */
    var callbackManager: CallbackManager? = null
    // endregion

    val toggleStateViewModel by createViewModelLazy(
        ToggleStateViewModel::class,
        ViewModelStoreLambda(this),
        CreationExtrasLambda(this),
        ViewModelFactoryLambda(this)
    )

    override fun getViewModelClass(): Class<LoginViewModel2> {
        return LoginViewModel2::class.java
    }

    /**
     * Starts true and is overwritten whenever toggleStateViewModel.flagB emits; navigateToHome
     * branches on it.
     */
    var isGuestAllowed = true

    /**
     * Supplies the presenter the base class uses, backed by the base class's apiService.
     */
    override fun createPresenter(): BasePresenter {
        return LoginRepository(apiService)
    }

    /**
     * Inflates with attachToRoot false so that the fragment machinery attaches the view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginBinding {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        return LoginBinding.bind(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The callback is registered with the fragment as lifecycle owner, so it is only
            // active while the fragment is started and is removed when it is destroyed.
            it.onBackPressedDispatcher?.addCallback(this, object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Stops here when the helper returns true, so none of the guest or exit
                    // handling below runs.
                    if (passOnWhileHidden(this@LoginFragment)) return
                    try {
                        // The setting is read at press time, so it reflects whatever defaultData
                        // holds by then.
                        val isGuestMode = defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool
                        // Only a non-null value whose toInt() is not 1 hides guest mode. For
                        // example, 0 gives false, while 1 or a missing setting gives true.
                        val showGuestMode = if (isGuestMode != null && isGuestMode.toInt() != 1) {
                            false
                        } else {
                            true
                        }
                        // With guest mode on in HomeActivity the fragment is replaced in place;
                        // otherwise finishAffinity closes this activity and those below it in the
                        // task.
                        if (requireActivity() is HomeActivity && showGuestMode) {
                            (requireActivity() as HomeActivity).replaceCurrentFragment(this@LoginFragment)
                        } else {
                            requireActivity().finishAffinity()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides imagesGroup only when the host is MainActivity; other hosts are left untouched.
        if (requireActivity() is MainActivity) {
            (activity as MainActivity).imagesGroup.visibility = View.GONE
        }

        // region Getting store DefaultData from AppPrefs
        if (AppPrefs.instance == null) AppPrefs.instance = AppPrefs()
        // AppPrefs is created lazily here if no instance exists yet.
        defaultData = AppPrefs.instance!!.getDefaultData(requireContext())
        // endregion

        // region Getting values for login ui
        var logoUrl = ""
        // The logo URL is only built when an image name exists, otherwise it stays empty. No
        // separator is added between the logo directory and the image name, and any null segment
        // is concatenated as the text "null".
        if (defaultData.theme?.loginSignupScreen?.login_screen_app_logo_image != null) {
            logoUrl = defaultData.aws_url + "/" +
                    defaultData.user_id + "/" +
                    defaultData.app_id + "/" +
                    defaultData.aws_directory?.loginRegister?.loginLogo?.logo +
                    defaultData.theme?.loginSignupScreen?.login_screen_app_logo_image
        }
        // A screen-level user_id overrides the app one unless it is null or 0. For example, a
        // screen value of 0 with a top-level user_id of 5 yields 5.
        val userId =
            if (defaultData.theme?.loginSignupScreen?.user_id == null ||
                defaultData.theme?.loginSignupScreen?.user_id == 0
            ) {
                defaultData.user_id
            } else {
                defaultData.theme?.loginSignupScreen?.user_id
            }
        // Built unconditionally, so missing parts appear as "null" inside the URL.
        val backgroundUrl = defaultData.aws_url + "/" +
                userId + "/" +
                defaultData.app_id + "/" +
                defaultData.aws_directory?.loginRegister?.loginBackground?.background +
                defaultData.theme?.loginSignupScreen?.login_screen_bg_image
        // A null or empty layout gives CENTER, "up" gives TOP, "down" and "bottom" both give
        // BOTTOM, and any other value falls back to CENTER.
        val logoPosition =
            if (defaultData.theme?.loginSignupScreen?.login_screen_layout.isNullOrEmpty()) {
                VerticalPosition.CENTER
            } else {
                when (defaultData.theme?.loginSignupScreen?.login_screen_layout) {
                    "up" -> VerticalPosition.TOP
                    "down" -> VerticalPosition.BOTTOM
                    "bottom" -> VerticalPosition.BOTTOM
                    else -> VerticalPosition.CENTER
                }
            }
        // A null or empty shape, and any unknown shape name, both fall back to CIRCLE.
        val socialLoginShape =
            if (defaultData.theme?.loginSignupScreen?.login_screen_social_icons_shape.isNullOrEmpty()) {
                ShapeType.CIRCLE
            } else {
                when (defaultData.theme?.loginSignupScreen?.login_screen_social_icons_shape) {
                    "circle" -> ShapeType.CIRCLE
                    "rectangle" -> ShapeType.RECTANGLE
                    "square" -> ShapeType.SQUARE
                    "oval" -> ShapeType.OVAL
                    else -> ShapeType.CIRCLE
                }
            }
        // These defaults stay in effect when general_settings is null: email login on, Google and
        // Facebook off, and the social section shown.
        var enableLoginSection = true
        var socialLoginGoogle = false
        var socialLoginFacebook = false
        var showSocialLogin = true
        defaultData.theme?.app_settings?.general_settings?.let {
            socialLoginGoogle =
                it.social_login_google_allowed_bool == 1
            socialLoginFacebook =
                it.social_login_fb_allowed_bool == 1
            // An empty layout forces the email section on; otherwise it follows
            // enable_login_with_email == 1.
            enableLoginSection =
                if (defaultData.theme?.loginSignupScreen?.login_screen_layout
                        .isNullOrEmpty()
                ) {
                    true
                } else {
                    it.enable_login_with_email == 1
                }
            // The social section is hidden only when both flags are exactly 0. Otherwise it
            // follows the email section, so a null Google flag with a Facebook flag of 0 still
            // shows it if email login is enabled.
            if (it.social_login_fb_allowed_bool == 0 &&
                it.social_login_google_allowed_bool == 0
            ) {
                showSocialLogin = false
            } else {
                showSocialLogin = enableLoginSection
            }
        }

        // region AMS login view library
        (binding as LoginBinding).amsLoginView.setListener(this)
        // Every field is set before the single applyConfig call below.
        val config = LoginConfig()
        config.backgroundUrl = backgroundUrl
        config.andText = getString(R.string.and)
        config.logoUrl = logoUrl
        defaultData.theme?.loginSignupScreen?.login_screen_button_color_object?.app_data?.let {
            config.buttonColor = ArrayUtils.brushFromDefaultData(it)
        }
        defaultData.theme?.loginSignupScreen?.login_screen_button_text_color_object?.app_data?.let {
            // Only the first color of the parsed brush is used for the button text.
            config.buttonTextColor = ArrayUtils.brushFromDefaultData(it).colors?.get(0)
        }
        config.continueText = getString(R.string.continue_)
        config.emailHint = getString(R.string.email)
        config.forgotPasswordText = getString(R.string._forgot_password)
        config.showFacebookLogin = socialLoginFacebook
        config.showGoogleLogin = socialLoginGoogle
        config.showEmailLogin = enableLoginSection
        config.showSocialLogin = showSocialLogin
        // An empty layout string marks the default layout, which also decides enableLoginSection
        // above and layoutFontFamily below.
        config.defaultLayout = defaultData.theme?.loginSignupScreen?.login_screen_layout.isNullOrEmpty()
        // Terms are offered only when the terms URL is non-empty; showTermsPage reads the same URL
        // with a non-null assertion.
        config.showTerms = !defaultData.theme?.app_settings?.general_settings?.website_terms_conditions_page_url.isNullOrEmpty()
        config.logoPosition = logoPosition
        config.newPasswordHint = getString(R.string.password)
        // This pattern repeats for each optional color: the first color of the brush is taken only
        // when the list is non-empty, otherwise the config keeps its own value.
        defaultData.theme?.loginSignupScreen?.opacity_color_object?.app_data?.let {
            ArrayUtils.brushFromDefaultData(it).colors?.let { colors ->
                if (colors.isNotEmpty()) {
                    config.opacityColor = colors.first()
                }
            }
        }
        config.passwordHint = getString(R.string.password)
        defaultData.theme?.loginSignupScreen?.login_screen_primary_color_object?.app_data?.let {
            ArrayUtils.brushFromDefaultData(it).colors?.let { colors ->
                if (colors.isNotEmpty()) {
                    config.primaryColor = colors.first()
                }
            }
        }
        defaultData.theme?.loginSignupScreen?.login_screen_primary_text_color_object?.app_data?.let {
            ArrayUtils.brushFromDefaultData(it).colors?.let { colors ->
                if (colors.isNotEmpty()) {
                    config.primaryTextColor = colors.first()
                }
            }
        }
        config.privacyText = getString(R.string.privacy)
        defaultData.theme?.loginSignupScreen?.login_screen_secondary_color_object?.app_data?.let {
            ArrayUtils.brushFromDefaultData(it).colors?.let { colors ->
                if (colors.isNotEmpty()) {
                    config.secondaryColor = colors.first()
                }
            }
        }
        defaultData.theme?.loginSignupScreen?.login_screen_secondary_text_color_object?.app_data?.let {
            ArrayUtils.brushFromDefaultData(it).colors?.let { colors ->
                if (colors.isNotEmpty()) {
                    config.secondaryTextColor = colors.first()
                }
            }
        }
        // Guest mode is shown when the setting is null or exactly 1, and hidden for any other
        // value.
        config.showGuestMode = defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool == null || defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool == 1
        config.socialIconShape = socialLoginShape
        config.termsText = getString(R.string.terms_condition)
        defaultData.theme?.loginSignupScreen?.login_signup_screen_text_color_object?.app_data?.let {
            ArrayUtils.brushFromDefaultData(it).colors?.let { colors ->
                if (colors.isNotEmpty()) {
                    config.signupTextColor = colors.first()
                }
            }
        }
        // orEmpty passes an empty string when no font family is configured.
        config.fontFamily = defaultData.theme?.loginSignupScreen?.login_signup_screen_text_font_family.orEmpty()
        config.byCreatingText = getString(R.string.byCreating)
        config.signupText = defaultData.theme?.loginSignupScreen?.login_signup_screen_text.orEmpty()
        config.emptyEmailError = getString(R.string._email_empty)
        config.invalidEmailError = getString(R.string.valid_email)
        config.emptyPasswordError = getString(R.string.empty_password)
        // This assignment replaces the earlier newPasswordHint, so the hint ends as the
        // new_password string.
        config.newPasswordHint = getString(R.string.new_password)
        config.passwordHint = getString(R.string.password)
        // The layout font family is only set for the default layout.
        if (config.defaultLayout) {
            config.layoutFontFamily = defaultData.theme?.loginSignupScreen?.login_signup_screen_text_font_family.orEmpty()
        }

        (binding as LoginBinding).amsLoginView.applyConfig(config)

        // endregion

        // region Integrating google login
        if (defaultData.theme?.app_settings
                ?.general_settings
                ?.social_login_google_allowed_bool == 1
        ) {
        }
        // endregion

        // region Integrating facebook login
        callbackManager = CallbackManager.Factory.create()
        // endregion


        // region LoginViewModel Result listeners
        toggleStateViewModel.flagB.observe(viewLifecycleOwner) { result ->
            isGuestAllowed = result
        }
        // All of these observers are tied to viewLifecycleOwner, so they detach when the view is
        // destroyed and are registered again for each new view.
        viewModel.verifyUserResult.observe(
            viewLifecycleOwner,
            VerifyUserObserver(this)
        )
        viewModel.registerResult.observe(
            viewLifecycleOwner,
            RegisterResultObserver(this)
        )
        viewModel.loginResult.observe(
            viewLifecycleOwner,
            LoginResultObserver(this)
        )
        viewModel.authCookiesResult.observe(
            viewLifecycleOwner,
            ProfileSyncObserver(this)
        )
        viewModel.userProfileResult.observe(
            viewLifecycleOwner,
            LoginProfileResultObserver(this)
        )
        toggleStateViewModel.flagE.observe(viewLifecycleOwner, LiveDataBooleanObserver(this))
        // endregion
    }

    /**
     * Requires the fragment to be attached, because requireActivity throws otherwise.
     */
    override fun provideApplication(): Application {
        return requireActivity().application
    }

    /**
     * Hides the keyboard only when both the view and the activity exist, then shows the progress
     * bar.
     */
    override fun verifyUser(email: String?) {
        view?.let { v ->
            activity?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
        (binding as LoginBinding).progressBar.visibility = View.VISIBLE
        // The verify endpoint must be present; the non-null assertion below throws if the API info
        // lacks it.
        val endpoint = defaultData.api_version_info?.api_ams_wc_verify_user?.apiUrl
        // The job runs in viewModelScope, so it keeps running across view recreation and is
        // cancelled with the view model.
        viewModel.viewModelScope.launch(
            block = VerifyUserJob(viewModel, endpoint!!, email)
        )
    }

    override fun registerUser(email: String?, password: String?) {
        view?.let { v ->
            activity?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
        (binding as LoginBinding).progressBar.visibility = View.VISIBLE
        // Same precondition as verifyUser: the register endpoint must be configured.
        val endpoint = defaultData.api_version_info?.api_ams_wc_register?.apiUrl
        viewModel.viewModelScope.launch(
            block = RegisterUserJob(viewModel, endpoint!!, email, password)
        )
    }

    override fun loginWithCredentials(email: String?, password: String?) {
        view?.let { v ->
            activity?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
        (binding as LoginBinding).progressBar.visibility = View.VISIBLE
        val endpoint = defaultData.api_version_info?.api_ams_wc_login?.apiUrl
        // The form-style payload uses login_type "0" for credentials with empty social fields, and
        // a null email or password is sent as an empty string.
        val data = HashMap<String, String>()
        data["username"] = email.orEmpty()
        data["password"] = password.orEmpty()
        data["login_type"] = "0"
        data["social_access_token"] = ""
        data["social_id"] = ""
        viewModel
            .performLogin(endpoint!!, data)
    }

    override fun loginWithFacebook() {
        // The callback wrapper receives this fragment so that it can report back to it.
        SocialSignIn.signInWithFacebook(FacebookLoginCallback(this))
    }

    override fun loginWithGoogle() {
        // Request code 102 must match the check in onActivityResult, which is where the Google
        // result arrives.
        SocialSignIn.signInWithGoogle(this, 102)
    }

    /**
     * Opens the terms URL in a WebViewFragment, passed under the "url" argument.
     */
    override fun showTermsPage() {
        val fragment = WebViewFragment()
        val url = defaultData.theme?.app_settings?.general_settings?.website_terms_conditions_page_url
        val bundle = Bundle()
        bundle.putString("url", url!!)
        fragment.arguments = bundle
        // Inside HomeActivity the fragment uses navigateTo. Elsewhere it is added over
        // R.id.container, keeping the login underneath, and put on the back stack so that back
        // removes it.
        if (requireActivity() is HomeActivity) {
            navigateTo(fragment)
        } else {
            requireActivity().supportFragmentManager
                .commit {
                    add(R.id.container, fragment)
                    addToBackStack(null)
                }
        }
    }

    override fun showSignUp() {
        view?.let { v ->
            activity?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
        // This action opens ForgotPasswordFragment, using the same HomeActivity or container
        // routing as showTermsPage.
        val fragment = ForgotPasswordFragment()
        if (requireActivity() is HomeActivity) {
            navigateTo(fragment)
        } else {
            requireActivity().supportFragmentManager
                .commit {
                    add(R.id.container, fragment)
                    addToBackStack(null)
                }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is forwarded to the Facebook callback manager first, whatever the request
        // code.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

        // region Google Login
        if (requestCode == 102) {
            // Reads the sign-in result delivered for the Google request code.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // The [ApiException] status code indicates the detailed failure reason.
            try {
                // getResult throws ApiException on failure, so the progress bar is only shown once
                // an account has been obtained.
                val acc: GoogleSignInAccount =
                    task.getResult(ApiException::class.java)
                (binding as LoginBinding).progressBar.visibility = View.VISIBLE
                val endpoint = defaultData.api_version_info?.api_ams_wc_login?.apiUrl
                // This local map shadows the Intent parameter named data for the rest of the
                // block.
                val data = HashMap<String, String>()
                data["username"] = acc.email ?: ""
                data["password"] = ""
                // Google login uses login_type "2", an empty password, the ID token as
                // social_access_token and the account id as social_id; missing values are sent as
                // empty strings.
                data["login_type"] = "2"
                data["social_access_token"] = acc.idToken ?: ""
                data["social_id"] = acc.id ?: ""
                viewModel
                    .performLogin(endpoint!!, data)
            } catch (e: ApiException) {
                // On failure the status code is only logged, and the progress bar was never made
                // visible.
                e.printStackTrace()
                ViewUtils.log(
                    LoginFragment::class.java.name,
                    "signInResult:failed code=" + e.statusCode
                )
            }
        }
        // endregion
    }

    companion object {
        /**
         * Marks isLoggedIn in shared preferences (apply writes it asynchronously) and stores the
         * result as JSON in AppPrefs. It must set loginData before calling fetchUserAuthCookies,
         * which reads it.
         */
        fun saveLoginData(instance: LoginFragment, result: LoginData) {
            val prefs = instance.requireContext()
                .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("isLoggedIn", true)
            editor.apply()
            if (AppPrefs.instance == null) AppPrefs.instance = AppPrefs()
            AppPrefs.instance!!.saveLoginData(
                instance.requireContext(),
                Gson().toJson(result)
            )
            instance.loginData = result
            instance.fetchUserAuthCookies()
        }
    }

    fun fetchUserAuthCookies() {
        // The auth cookies endpoint must be configured, as the non-null assertion below requires.
        val endpoint = defaultData.api_version_info?.api_ams_wc_get_user_auth_cookies?.apiUrl
        // The header value joins type and token with a space; for example, type Bearer and token
        // abc give "Bearer abc".
        val accessToken = "${loginData.token_type} ${loginData.access_token}"
        viewModel.viewModelScope.launch(
            block = GetUserAuthCookiesCoroutine(
                viewModel, endpoint!!, accessToken
            )
        )
    }

    /**
     * When guests are allowed, HomeActivity is started with CLEAR_TASK and NEW_TASK, so it
     * replaces every activity in the task. Otherwise the host must already be HomeActivity,
     * because the cast below requires it.
     */
    override fun navigateToHome() {
        if (isGuestAllowed) {
            val activity = requireActivity()
            val intent = Intent(activity, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        } else {
            (requireActivity() as HomeActivity).replaceCurrentFragment(this)
        }
    }
}

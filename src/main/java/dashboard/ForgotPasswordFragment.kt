/*
 * Shows a forgot-password screen through an AMSForgotPasswordView, styles it from the DefaultData
 * kept in AppPrefs, and sends the entered email to a reset endpoint. createBinding inflates the
 * layout and binds its two required children. onViewCreated loads defaultData, starts observing
 * the view model's forgotPasswordLiveData, and builds a ForgotPasswordViewConfig for the view. It
 * also registers this fragment as the view's listener. When the view calls sendResetLink, the
 * fragment hides the keyboard, shows the progress bar and launches ForgotPasswordContinuation on
 * the view model's scope. sendResetLink reads defaultData, so it depends on onViewCreated having
 * run first.
 */
package dashboard

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.ui.activities.HomeActivity
import androidx.lifecycle.viewModelScope
import app.databinding.ForgotPasswordBinding
import app.repository.AppPrefs
import app.repository2.ForgotPasswordRepository
import app.theme.ArrayUtils
import app.ui.gradient.ImageUtils
import app.viewmodel2.ForgotPasswordContinuation
import app.viewmodel2.ForgotPasswordViewModel
import base.BaseFragment
import app.base.BasePresenter
import com.appmysite.baselibrary.forgotPassword.AMSForgotPasswordView
import forgotpassword.ForgotPasswordListener
import forgotpassword.ForgotPasswordViewConfig
import kotlinx.coroutines.launch
import utils.ViewUtils

class ForgotPasswordFragment : BaseFragment<ForgotPasswordViewModel, ForgotPasswordBinding>(), ForgotPasswordListener{
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    override fun getViewModelClass(): Class<ForgotPasswordViewModel> =
        ForgotPasswordViewModel::class.java

    /**
     * Inside HomeActivity, that activity's replaceCurrentFragment decides what replaces this
     * fragment; in any other host, the top entry of the support back stack is popped instead.
     */
    override fun navigateBack() {
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).replaceCurrentFragment(this)
        } else {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * The presenter is a ForgotPasswordRepository built on the base class's apiService.
     */
    override fun createPresenter(): BasePresenter {
    return ForgotPasswordRepository(apiService)
    }

    /**
     * Looks up the two required children in order and returns as soon as both are found; the root
     * must be a RelativeLayout, or the cast throws ClassCastException.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ForgotPasswordBinding {
        val root = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        // Id reported when a required child view is missing
        var missingId = R.id.ams_forgot_password
        val amsForgotPassword =
            ViewUtils.findChildViewById(root, R.id.ams_forgot_password) as AMSForgotPasswordView?
        amsForgotPassword?.let {
            // Switched before the progress bar lookup, so a failure reports the view that is
            // actually absent. For example, if the forgot-password view is found but the progress
            // bar is not, the message names progress_bar.
            missingId = R.id.progress_bar
            val progressBar = ViewUtils.findChildViewById(root, R.id.progress_bar) as ProgressBar?
            progressBar?.let {
                return ForgotPasswordBinding((root as RelativeLayout), amsForgotPassword , progressBar)
            }
        }
        // Reached only when one of the lookups returned null; the resource name is resolved from
        // missingId for the message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    missingId
                )
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates the shared AppPrefs instance on first use so that the non-null assertion below
        // cannot fail.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        // The LiveData observer is bound to viewLifecycleOwner, so it is removed when this
        // fragment's view is destroyed rather than when the fragment is.
        defaultData = AppPrefs.instance!!.getDefaultData(requireContext())
        (viewModel as ForgotPasswordViewModel).forgotPasswordLiveData.observe(
            viewLifecycleOwner, ForgotPasswordObserver(this))
        
//   build the background image URL
        val directoryName = "${defaultData.aws_url}/${defaultData.user_id}/${defaultData.app_id}/" +
                "${defaultData.aws_directory?.loginRegister?.loginBackground?.background}" +
                "${defaultData.theme?.loginSignupScreen?.login_screen_bg_image}"
        // Logs the assembled URL at warning level under this class's name. A null nested field
        // still takes part in the string: Kotlin writes it as the text "null", so a missing
        // background yields a path segment that reads "null".
        ViewUtils.logWarning(ForgotPasswordFragment::class.java.name, directoryName)

        // True when login_screen_layout is null or an empty string; in that case the position
        // below is CENTER.
        val isDefaultLayout =
            defaultData.theme?.loginSignupScreen?.login_screen_layout.isNullOrEmpty()
        // Map the configured screen layout to the image's vertical position
        val verticalPosition = if (!isDefaultLayout)
            // Both "down" and "bottom" give BOTTOM, and any unrecognised value falls back to
            // CENTER, the same result as the default layout.
            when (defaultData.theme?.loginSignupScreen?.login_screen_layout) {
                "up" -> ImageUtils.VerticalPosition.TOP
                "center" -> ImageUtils.VerticalPosition.CENTER
                "down" -> ImageUtils.VerticalPosition.BOTTOM
                "bottom" -> ImageUtils.VerticalPosition.BOTTOM
                else -> ImageUtils.VerticalPosition.CENTER
            }
        else ImageUtils.VerticalPosition.CENTER
        (binding as ForgotPasswordBinding).amsForgotPassword.setListener(this)

        // let hands back the populated config object itself.
        val config = ForgotPasswordViewConfig().let {
            it.emailLabel = getString(R.string.email)
            it.title = getString(R.string._forgot_password)
            it.description = getString(R.string.resetPassInfo)
            it.continueButtonText = getString(R.string.continue_)

            // Each block below overrides a config field only when the theme supplies the matching
            // colour object; otherwise the field keeps whatever ForgotPasswordViewConfig starts
            // with.
            it.showHeader = true
            it.imageUrl = directoryName
            it.emailEmptyMessage = getString(R.string.email_empty)
            it.invalidEmailMessage = getString(R.string.valid_email)
            it.isDefaultLayout = isDefaultLayout
            it.verticalPosition = verticalPosition

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.login_screen_button_text_color_object?.let { textColorObject->
                    val list = ArrayUtils.brushFromDefaultData(textColorObject.app_data).styles
                    // The styles list is copied in only when it is both non-null and non-empty, so
                    // an empty style set never replaces the config's colours.
                    if (list != null && ViewUtils.isNotNullOrEmpty(list)){
                        it.buttonTextColors = list.toList()
                    }
                }
            }

            // Unlike the other blocks, buttonColor takes the whole brush with no check on its
            // styles.
            defaultData.theme?.loginSignupScreen?.let { data ->
                data.login_screen_button_color_object?.let { colorObject ->
                    it.buttonColor = ArrayUtils.brushFromDefaultData(colorObject.app_data)
                }
            }

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.login_screen_secondary_text_color_object?.let { colorObject ->
                    val list = ArrayUtils.brushFromDefaultData(colorObject.app_data).styles
                    if (list != null && ViewUtils.isNotNullOrEmpty(list)){
                        it.secondaryTextColors = list.toList()
                    }
                }
            }

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.login_screen_primary_text_color_object?.let { colorObject ->
                    val list = ArrayUtils.brushFromDefaultData(colorObject.app_data).styles
                    if (list != null && ViewUtils.isNotNullOrEmpty(list)){
                        it.primaryTextColors = list.toList()
                    }
                }
            }

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.opacity_color_object?.let { colorObject ->
                    val list = ArrayUtils.brushFromDefaultData(colorObject.app_data).styles
                    if (list != null && ViewUtils.isNotNullOrEmpty(list)){
                        it.opacityColors = list.toList()
                    }
                }
            }

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.login_signup_screen_text_color_object?.let { colorObject ->
                    val list = ArrayUtils.brushFromDefaultData(colorObject.app_data).styles
                    if (list != null && ViewUtils.isNotNullOrEmpty(list)){
                        it.signupTextColors = list.toList()
                    }
                }
            }

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.login_screen_secondary_color_object?.let { colorObject ->
                    val list = ArrayUtils.brushFromDefaultData(colorObject.app_data).styles
                    if (list != null && ViewUtils.isNotNullOrEmpty(list)){
                        it.secondaryColors = list.toList()
                    }
                }
            }

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.login_screen_primary_color_object?.let { colorObject ->
                    val list = ArrayUtils.brushFromDefaultData(colorObject.app_data).styles
                    if (list != null && ViewUtils.isNotNullOrEmpty(list)){
                        it.primaryColors = list.toList()
                    }
                }
            }

            // Returning it from let makes config the configured instance.
            it
        }

        (binding as ForgotPasswordBinding).amsForgotPassword.showConfiguration(config)
    }

    /**
     * Supplies the host activity's Application to the base class; requireActivity throws if the
     * fragment is detached.
     */
    override fun provideApplication(): Application = requireActivity().application

    /**
     * Called by AMSForgotPasswordView through ForgotPasswordListener when the user submits an
     * email.
     */
    override fun sendResetLink(email: String) {
        val view = view
        // The fragment view can be null after onDestroyView; in that case the keyboard step is
        // skipped and the request still goes out.
        if (view != null) {
            activity?.let { hostActivity ->
                val imm = hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        (binding as ForgotPasswordBinding).progressBar.visibility = View.VISIBLE
        // The progress bar is shown before the URL is resolved and the request is launched.
        val forgotPasswordViewModel = viewModel as ForgotPasswordViewModel
        // The non-null assertion throws NullPointerException when api_version_info or the
        // reset-link entry or its apiUrl is absent, so that entry must exist in DefaultData.
        val apiUrl = defaultData.api_version_info?.api_ams_wc_post_send_password_reset_link?.apiUrl!!
        // The ForgotPasswordContinuation serves as the coroutine body. It runs in viewModelScope,
        // so it continues across view recreation and is cancelled only when the view model is
        // cleared.
        forgotPasswordViewModel.viewModelScope.launch(
            block = ForgotPasswordContinuation(forgotPasswordViewModel, apiUrl, email))
    }

}

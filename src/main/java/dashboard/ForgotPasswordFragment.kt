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
import app.databinding.ForgotPasswordBinding
import app.repository.ApiService
import app.repository.AppPrefs
import app.repository2.ForgotPasswordRepository
import app.ui.gradient.ImageUtils
import app.viewmodel2.ForgotPasswordContinuation
import app.viewmodel2.ForgotPasswordViewModel
import base.BaseFragment
import app.base.BasePresenter
import com.appmysite.baselibrary.forgotPassword.AMSForgotPasswordView
import forgotpassword.ForgotPasswordListener
import forgotpassword.ForgotPasswordViewConfig
import util.ListUtils
import utils.ViewUtils

class ForgotPasswordFragment : BaseFragment(), ForgotPasswordListener{
    lateinit var defaultData: DefaultData
    override val viewModelClass: Class<ForgotPasswordViewModel>
        get() = ForgotPasswordViewModel::class.java

    override fun navigateBack() {
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).replaceCurrentFragment(this)
        } else {
            requireActivity().supportFragmentManager.N()
        }
    }

    override fun createViewModel(): BasePresenter {
    return ForgotPasswordRepository(y9.b_2.m(apiService) as ApiService)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): t4.a_2 {
        val root = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        // Id reported when a required child view is missing
        var missingId = R.id.ams_forgot_password
        val amsForgotPassword =
            ViewUtils.findChildViewById(root, R.id.ams_forgot_password) as AMSForgotPasswordView?
        amsForgotPassword?.let {
            missingId = R.id.progress_bar
            val progressBar = ViewUtils.findChildViewById(root, R.id.progress_bar) as ProgressBar?
            progressBar?.let {
                return ForgotPasswordBinding((root as RelativeLayout), amsForgotPassword , progressBar)
            }
        }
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
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        defaultData = AppPrefs.instance!!.getDefaultData(requireContext())
        (viewModel as ForgotPasswordViewModel).forgotPasswordLiveData.observe(
            viewLifecycleOwner, ForgotPasswordObserver(this))
        
//   build the background image URL
        val directoryName = "${defaultData.aws_url}/${defaultData.user_id}/${defaultData.app_id}/" +
                "${defaultData.aws_directory?.loginRegister?.loginBackground?.background}" +
                "${defaultData.theme?.loginSignupScreen?.login_screen_bg_image}"
        ViewUtils.logWarning(ForgotPasswordFragment::class.java.name, directoryName)

        val isDefaultLayout =
            defaultData.theme?.loginSignupScreen?.login_screen_layout.isNullOrEmpty()
        // Map the configured screen layout to the image's vertical position
        val verticalPosition = if (!isDefaultLayout)
            when (defaultData.theme?.loginSignupScreen?.login_screen_layout) {
                "up" -> ImageUtils.VerticalPosition.TOP
                "center" -> ImageUtils.VerticalPosition.CENTER
                "down" -> ImageUtils.VerticalPosition.BOTTOM
                "bottom" -> ImageUtils.VerticalPosition.BOTTOM
                else -> ImageUtils.VerticalPosition.CENTER
            }
        else ImageUtils.VerticalPosition.CENTER
        (binding as ForgotPasswordBinding).amsForgotPassword.setListener(this)

        val config = ForgotPasswordViewConfig().let {
            it.emailLabel = getString(R.string.email)
            it.title = getString(R.string._forgot_password)
            it.description = getString(R.string.resetPassInfo)
            it.continueButtonText = getString(R.string.continue_)

            it.showHeader = true
            it.imageUrl = directoryName
            it.emailEmptyMessage = getString(R.string.email_empty)
            it.invalidEmailMessage = getString(R.string.valid_email)
            it.isDefaultLayout = isDefaultLayout
            it.verticalPosition = verticalPosition

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.login_screen_button_text_color_object?.let { textColorObject->
                    val list = nj.j_2.w(textColorObject.app_data).styles
                    if (list != null && ListUtils.hasItems(list)){
                        it.buttonTextColors = aj.w_2.e2(list)
                    }
                }
            }

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.login_screen_button_color_object?.let { colorObject ->
                    it.buttonColor = nj.j_2.w(colorObject.app_data)
                }
            }

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.login_screen_secondary_text_color_object?.let { colorObject ->
                    val list = nj.j_2.v(colorObject.app_data).styles
                    if (list != null && ListUtils.hasItems(list)){
                        it.secondaryTextColors = aj.w_2.e2(list)
                    }
                }
            }

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.login_screen_primary_text_color_object?.let { colorObject ->
                    val list = nj.j_2.v(colorObject.app_data).styles
                    if (list != null && ListUtils.hasItems(list)){
                        it.primaryTextColors = aj.w_2.e2(list)
                    }
                }
            }

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.opacity_color_object?.let { colorObject ->
                    val list = nj.j_2.w(colorObject.app_data).styles
                    if (list != null && ListUtils.hasItems(list)){
                        it.opacityColors = aj.w_2.e2(list)
                    }
                }
            }

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.login_signup_screen_text_color_object?.let { colorObject ->
                    val list = nj.j_2.w(colorObject.app_data).styles
                    if (list != null && ListUtils.hasItems(list)){
                        it.signupTextColors = aj.w_2.e2(list)
                    }
                }
            }

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.login_screen_secondary_color_object?.let { colorObject ->
                    val list = nj.j_2.w(colorObject.app_data).styles
                    if (list != null && ListUtils.hasItems(list)){
                        it.secondaryColors = aj.w_2.e2(list)
                    }
                }
            }

            defaultData.theme?.loginSignupScreen?.let { data ->
                data.login_screen_primary_color_object?.let { colorObject ->
                    val list = nj.j_2.w(colorObject.app_data).styles
                    if (list != null && ListUtils.hasItems(list)){
                        it.primaryColors = aj.w_2.e2(list)
                    }
                }
            }

            it
        }

        (binding as ForgotPasswordBinding).amsForgotPassword.showConfiguration(config)
    }

    override fun getParentApplication(): Application = requireActivity().application

    override fun sendResetLink(email: String) {
        val view = view
        if (view != null) {
            activity?.let { hostActivity ->
                val imm = hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        (binding as ForgotPasswordBinding).progressBar.visibility = View.VISIBLE
        val forgotPasswordViewModel = viewModel as ForgotPasswordViewModel
        val apiUrl = defaultData.api_version_info?.api_ams_wc_post_send_password_reset_link?.apiUrl!!
        a1.l_2.K0(bl.e_2.P(forgotPasswordViewModel), null, 0,
            ForgotPasswordContinuation(forgotPasswordViewModel, apiUrl, email, null), 3)
    }

}

package app.login

import android.view.View
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import dashboard.LoginFragment
import signin.SocialSignIn
import toast.ToastUtil
import utils.ViewUtils

/** The second social sign-in's answer: a signed-in account logs in at the shop with its email and access token. */
class FacebookLoginCallback(private val fragment: LoginFragment) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        val endpoint = fragment.defaultData.api_version_info?.api_ams_wc_login?.apiUrl ?: return
        fragment.binding.progressBar.visibility = View.VISIBLE
        val data = HashMap<String, String>()
        data["username"] = SocialSignIn.profileEmail(result.accessToken).orEmpty()
        data["password"] = ""
        // "0" is the email login and "2" the other social sign-in (LoginFragment)
        data["login_type"] = "1"
        data["social_access_token"] = result.accessToken.token
        data["social_id"] = result.accessToken.userId
        fragment.viewModel.performLogin(endpoint, data)
    }

    override fun onCancel() {
        ViewUtils.log(LoginFragment::class.java.name, "social sign-in cancelled")
    }

    override fun onError(error: FacebookException) {
        ToastUtil.error(fragment.requireContext(), error.message.orEmpty()).show()
    }
}

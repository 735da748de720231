/*
 * Reacts to a login result: a non-null success has its value serialized with Gson and stored as
 * auth cookies, and any non-null result, success or not, then starts a user-profile job on the
 * view model's scope with a URL and token taken from the fragment.
 */
package dashboard

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.repository.ApiResult
import app.repository.AppPrefs
import app.util.ApiConstants
import app.viewmodel2.LoginUserProfileJob
import app.viewmodel2.LoginViewModel2
import com.google.gson.Gson

class ProfileSyncObserver(private val fragment: LoginFragment) :
        Observer<ApiResult<*>?> {
    override fun onChanged(t: ApiResult<*>?) {
        if (t != null) {
            if (t is ApiResult.Success<*>) {
                val loginInfo = t.value
                AppPrefs.getInstance()!!.saveAuthCookies(
                        fragment.requireContext(), Gson().toJson(loginInfo)
                )
            }
            val viewModel: LoginViewModel2 = fragment.viewModel
            // Throws if the profile API entry is absent from the fragment's default data.
            val apiUrl = fragment.defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl!!
            // The token type and access token are joined by one space, so token_type Bearer and
            // access_token abc give "Bearer abc".
            val token =
                    fragment.loginData.token_type.toString() + " " + fragment.loginData.access_token

            ApiConstants.launch(
                    viewModel.viewModelScope,
                    null,
                    0,
                    LoginUserProfileJob(viewModel, apiUrl, token),
                    3
            )
        }
    }
}

/*
 * Holds a repository and four LiveData holders, for profile, login, auth-cookie and profile-update
 * results, and starts no work itself.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.authCookies.AuthCookiesData
import app.belrenia.android.network.models.login.LoginData
import app.belrenia.android.network.models.userProfile.UserProfileData
import app.repository.ApiResult
import app.repository2.CheckoutFieldPresenter

class LoginViewModel(val repository: CheckoutFieldPresenter): ViewModel() {

    val userProfileLiveData = MutableLiveData<ApiResult<UserProfileData>>()
    val loginLiveData = MutableLiveData<ApiResult<LoginData>>()
    val authCookiesLiveData = MutableLiveData<ApiResult<AuthCookiesData>>()
    /**
     * Has the same element type as userProfileLiveData but is a separate holder, so a value set on
     * one never reaches observers of the other.
     */
    val updateProfileLiveData = MutableLiveData<ApiResult<UserProfileData>>()
}

/*
 * Exposes login results as LiveData for observers; performLogin runs a login request in a
 * coroutine and stores its ApiResult in loginResult.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.belrenia.android.network.models.authCookies.AuthCookiesData
import app.belrenia.android.network.models.login.LoginData
import app.belrenia.android.network.models.login.VerifyUserData
import app.belrenia.android.network.models.userProfile.UserProfileData
import app.base.BasePresenter
import app.repository.ApiResult
import app.repository2.LoginRepository
import app.repository2.LoginUserContinuation
import kotlinx.coroutines.launch

class LoginViewModel2(
    val repository: LoginRepository,
) : ViewModel() {

    /**
     * Each field holds only the latest ApiResult for one kind of request.
     */
    val verifyUserResult = MutableLiveData<ApiResult<VerifyUserData?>>()
    val loginResult = MutableLiveData<ApiResult<LoginData>>()
    val registerResult = MutableLiveData<ApiResult<LoginData>>()
    val userProfileResult = MutableLiveData<ApiResult<UserProfileData?>>()
    val authCookiesResult = MutableLiveData<ApiResult<AuthCookiesData?>>()

    fun performLogin(
        email: String,
        data: HashMap<String, String>,
    ) {
        // viewModelScope cancels this work when the ViewModel is cleared and runs on the main
        // dispatcher, so assigning value directly is allowed.
        viewModelScope.launch {
            val request = LoginUserContinuation(repository = repository, email, data)
            // Each call overwrites the previous result, so the last call to finish wins.
            loginResult.value = BasePresenter.execute(request)
        }
    }
}

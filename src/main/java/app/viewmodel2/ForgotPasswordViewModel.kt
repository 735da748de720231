/*
 * Holds the repository and one LiveData for ApiResult<ForgotPasswordData>, and starts no work of
 * its own.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.forgotPassword.ForgotPasswordData
import app.repository.ApiResult
import app.repository2.ForgotPasswordRepository

class ForgotPasswordViewModel(val repository: ForgotPasswordRepository): ViewModel() {

    val forgotPasswordLiveData = MutableLiveData<ApiResult<ForgotPasswordData>>()
}

/*
 * Holds the billing repository and the LiveData that a billing details update writes its user
 * profile result to.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.userProfile.UserProfileData
import app.repository.ApiResult
import app.repository2.BillingRepository

class BillingViewModel(
    val repository: BillingRepository,
) : ViewModel() {

    val userProfileData = MutableLiveData<ApiResult<UserProfileData>>()


}

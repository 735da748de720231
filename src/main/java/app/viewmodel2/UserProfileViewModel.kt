/*
 * Holds the settings repository and the userProfile LiveData that DeleteUserContinuation fills.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.userProfile.UserProfileData
import app.repository.ApiResult
import app.repository2.SettingsRepository

class UserProfileViewModel (
    val repository: SettingsRepository
) : ViewModel() {

    /**
     * Setting value is LiveData setValue, so writers must run on the main thread.
     */
    val userProfile = MutableLiveData<ApiResult<UserProfileData>>()
}

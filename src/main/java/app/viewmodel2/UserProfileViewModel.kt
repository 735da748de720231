package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.userProfile.UserProfileData
import app.repository.ApiResult
import repository2.UserProfileRepository

class UserProfileViewModel (
    val repository: UserProfileRepository
) : ViewModel() {

    val userProfile = MutableLiveData<ApiResult<UserProfileData>>()
}

package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.changePassword.ChangePasswordData
import app.belrenia.android.network.models.countries.CountryData
import app.belrenia.android.network.models.userProfile.UserProfileData
import app.repository.ApiResult
import app.repository2.ProfileRepository

class ProfileViewModel(val profileRepository: ProfileRepository) : ViewModel() {

    val userProfileLiveData: MutableLiveData<ApiResult<UserProfileData>> = MutableLiveData()
    val changePasswordLiveData: MutableLiveData<ApiResult<ChangePasswordData>> = MutableLiveData()
    val userProfileEditLiveData: MutableLiveData<ApiResult<UserProfileData>> = MutableLiveData()
    val countryLiveData: MutableLiveData<ApiResult<CountryData>> = MutableLiveData()
}

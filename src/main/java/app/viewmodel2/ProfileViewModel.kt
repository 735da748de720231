/*
 * Holds profile, password, edit and country results as LiveData. getUserProfile and getCountries
 * launch top-level suspend loaders in viewModelScope, which runs on the main dispatcher, so those
 * loaders set LiveData values on the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.belrenia.android.network.models.changePassword.ChangePasswordData
import app.belrenia.android.network.models.countries.CountryData
import app.belrenia.android.network.models.userProfile.UserProfileData
import app.repository.ApiResult
import app.repository2.ProfileRepository
import kotlinx.coroutines.launch

class ProfileViewModel(val profileRepository: ProfileRepository) : ViewModel() {

    val userProfileLiveData: MutableLiveData<ApiResult<UserProfileData>> = MutableLiveData()
    val changePasswordLiveData: MutableLiveData<ApiResult<ChangePasswordData>> = MutableLiveData()
    val userProfileEditLiveData: MutableLiveData<ApiResult<UserProfileData>> = MutableLiveData()
    val countryLiveData: MutableLiveData<ApiResult<CountryData>> = MutableLiveData()

    fun getUserProfile(url: String, token: String) {
        // With three arguments this call resolves to the top-level getUserProfile, not back to
        // this member. The url argument becomes the language and the token becomes the memberId.
        viewModelScope.launch { getUserProfile(this@ProfileViewModel, url, token) }
    }

    fun getCountries(url: String) {
        viewModelScope.launch { getCountryData(this@ProfileViewModel, url) }
    }
}

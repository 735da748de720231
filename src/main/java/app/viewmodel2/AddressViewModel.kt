/*
 * Holds result LiveData for the address screen and starts the profile fetch on viewModelScope, so
 * the fetch is cancelled when the view model is cleared.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.belrenia.android.network.models.checkoutFields.CheckoutFieldData
import app.belrenia.android.network.models.userProfile.UserProfileData
import app.repository.ApiResult
import app.repository2.AddressRepository
import kotlinx.coroutines.launch

class AddressViewModel(val repository: AddressRepository): ViewModel() {

    val checkoutFieldsLiveData = MutableLiveData<ApiResult<CheckoutFieldData>>()
    val userProfileLiveData = MutableLiveData<ApiResult<UserProfileData>>()

    fun getUserProfile(url: String, token: String) {
        // The url and token reach the coroutine as its key and secondary_cookie, and each call
        // launches its own coroutine.
        viewModelScope.launch(block = AddressUserProfileCoroutine(this, url, token))
    }
}

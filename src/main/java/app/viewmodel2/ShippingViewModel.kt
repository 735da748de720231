/*
 * Holds the user profile and shipping-method results for a shipping screen. getShippingMethods
 * loads the methods on viewModelScope, and UpdateShippingDetailsContinuation in this package fills
 * userProfile.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ApiResult
import app.repository2.ShippingRepository
import app.belrenia.android.network.models.shipping.ShippingMethodModel
import app.belrenia.android.network.models.shipping.ShippingMethodResponse
import app.belrenia.android.network.models.userProfile.UserProfileData
import kotlinx.coroutines.launch

class ShippingViewModel(
    val repository: ShippingRepository
) : ViewModel() {

    val userProfile = MutableLiveData<ApiResult<UserProfileData>?>()
    /**
     * Both layers are nullable: the LiveData may hold no result, and a result may carry a null
     * list.
     */
    val shippingMethods = MutableLiveData<ApiResult<List<ShippingMethodResponse>?>?>()

    fun getShippingMethods(language: String, shippingMethod: ShippingMethodModel) {
        // viewModelScope runs on the main dispatcher, so value can be assigned directly here. The
        // job is cancelled when the view model is cleared.
        viewModelScope.launch {
            shippingMethods.value = repository.getShippingMethods(language, shippingMethod)
        }
    }
}

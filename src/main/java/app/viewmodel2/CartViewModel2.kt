/*
 * Holds cart results as LiveData and starts their fetches in viewModelScope. Each fetch hands the
 * view model to a top-level suspend function, which writes one ApiResult into the matching field.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.belrenia.android.network.models.countries.CountryData
import app.belrenia.android.network.models.rewards.RewardsData
import app.repository.ApiResult
import app.repository2.CartRepository
import kotlinx.coroutines.launch

class CartViewModel2(val cartRepository: CartRepository) : ViewModel() {

    val rewardsLiveData: MutableLiveData<ApiResult<RewardsData>> = MutableLiveData()
    // Created alongside the other live data but never read.
    private val unusedLiveData: MutableLiveData<Any> = MutableLiveData()
    val countryLiveData: MutableLiveData<ApiResult<CountryData>> = MutableLiveData()

    /**
     * The url argument is passed on as the shipping country code. The call resolves to the
     * CartViewModel2 overload of getCountryData, chosen by the type of the first argument.
     */
    fun fetchCountries(url: String) {
        viewModelScope.launch { getCountryData(this@CartViewModel2, url) }
    }

    fun fetchAdditionalRewardsData(url: String) {
        viewModelScope.launch { getPointsAndRewards(this@CartViewModel2, url) }
    }
}

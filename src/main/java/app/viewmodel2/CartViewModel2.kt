package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.countries.CountryData
import app.belrenia.android.network.models.rewards.RewardsData
import app.repository.ApiResult
import app.repository2.CartRepository

class CartViewModel2(val cartRepository: CartRepository) : ViewModel() {

    val rewardsLiveData: MutableLiveData<ApiResult<RewardsData>> = MutableLiveData()
    // Created alongside the other live data but never read.
    private val unusedLiveData: MutableLiveData<Any> = MutableLiveData()
    val countryLiveData: MutableLiveData<ApiResult<CountryData>> = MutableLiveData()
}

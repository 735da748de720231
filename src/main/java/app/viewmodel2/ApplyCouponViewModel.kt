/*
 * Exposes coupon results as LiveData and starts each coupon check on viewModelScope, so the work
 * stops when the view model is cleared.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.belrenia.android.network.models.cart.CouponModelElement
import app.repository.ApiResult
import app.repository2.ApplyCouponRepository
import kotlinx.coroutines.launch

class ApplyCouponViewModel(val repository: ApplyCouponRepository): ViewModel() {

    val couponLiveData = MutableLiveData<ApiResult<List<CouponModelElement>>>()

    fun getCoupon(url: String) {
        // The url is passed on as the coroutine's ticket; each call launches a separate check.
        viewModelScope.launch(block = ApplyCouponCheckCoroutine(this, url))
    }

}

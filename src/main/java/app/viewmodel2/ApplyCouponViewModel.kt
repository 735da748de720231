package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.cart.CouponModelElement
import app.repository.ApiResult
import app.repository2.ApplyCouponRepository

class ApplyCouponViewModel(val repository: ApplyCouponRepository): ViewModel() {

    val couponLiveData = MutableLiveData<ApiResult<List<CouponModelElement>>>()

}

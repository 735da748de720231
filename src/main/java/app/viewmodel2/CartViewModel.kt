/*
 * Cart screen state kept in public LiveData: items, coupon lists, total, discount, a message and
 * two flags. A plain list of applied coupons sits beside them.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.cart.CartProductItem
import app.belrenia.android.network.models.cart.CouponModelElement
import app.belrenia.android.network.models.shipping.Coupons

class CartViewModel: ViewModel() {

    /**
     * A plain var, not LiveData, so changing it notifies no observers.
     */
    var appliedCoupons = arrayListOf<CouponModelElement>()

    private val cartUpdates = MutableLiveData<Any>()

    val cartItems = MutableLiveData<ArrayList<CartProductItem>>()
    val couponList = MutableLiveData<ArrayList<CouponModelElement>>()
    val coupons = MutableLiveData<List<Coupons>>()
    val total = MutableLiveData<Float>()
    val flagF = MutableLiveData<Boolean>()
    val discount = MutableLiveData<Float>()
    val message = MutableLiveData<String>()
    val flagG = MutableLiveData<Boolean>()
}

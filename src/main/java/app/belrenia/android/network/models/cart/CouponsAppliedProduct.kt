package app.belrenia.android.network.models.cart

import app.belrenia.android.network.models.asyncDashboard.Value

data class CouponsAppliedProduct(
    val product: Value = Value(),
    val quantity: Int = 0,
    val basePrice: Double = 0.0,
    val onSale: Boolean = false,
    val coupons: ArrayList<CouponProperties> = arrayListOf(),
    var discountedPrice: Double = 0.0
) {
    fun addCoupons(coupon: String, type: String, amount: String, des: String) {
        if (coupons.none { it.code == coupon }) coupons.add(CouponProperties(coupon, type, amount, des))
    }

    fun removeCoupons(code: String) {
        coupons.removeAll { it.code == code }
    }

    fun removeAllCoupons() {
        coupons.clear()
    }

    data class CouponProperties(
        val code: String = "",
        val type: String = "",
        var amount: String = "",
        val des: String = ""
    )
}

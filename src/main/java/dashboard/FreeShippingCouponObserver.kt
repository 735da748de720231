package dashboard

import androidx.lifecycle.Observer
import app.belrenia.android.network.models.cart.CouponModelElement
import app.belrenia.android.network.models.shipping.Coupons

/**
 * Copies each coupon flagged free_shipping into the shared coupons list as a Coupons with its
 * amount and code, appending without clearing on every emission.
 */
class FreeShippingCouponObserver(private val coupons: ArrayList<Coupons>) :
    Observer<ArrayList<CouponModelElement>> {
    override fun onChanged(value: ArrayList<CouponModelElement>) {
        for (i in 0 until value.size) {
            // A null flag, amount or code throws NullPointerException here through !!.
            val isFreeShipping = value[i].free_shipping!!
            if (isFreeShipping) {
                val coupon = Coupons()
                coupon.amount = value[i].amount!!
                coupon.code = value[i].code!!
                coupons.add(coupon)
            }
        }
    }
}

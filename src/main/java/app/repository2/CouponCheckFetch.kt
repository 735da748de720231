/*
 * Loads coupons as a callable suspend object. The url is fixed at construction, and each invoke
 * makes a fresh getCoupons request with untokened headers.
 */
package app.repository2

import app.belrenia.android.network.models.cart.CouponModelElement

class CouponCheckFetch (
    private val repository: ApplyCouponRepository,
    private val url: String
) : suspend () -> List<CouponModelElement> {
    override suspend operator fun invoke() = repository.api.getCoupons(url, repository.getHeaders())
}

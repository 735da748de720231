/*
 * Supplies coupon fetches with an ApiService, named api, and header building from BasePresenter.
 */
package app.repository2

import app.repository.ApiService
import app.base.BasePresenter

class ApplyCouponRepository (
    val api: ApiService
) : BasePresenter()

/*
 * Fetches points and rewards through safeApiCall and publishes the resulting ApiResult in
 * rewardsLiveData.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.CartRewardsContinuation

suspend fun getPointsAndRewards(vm: CartViewModel2, shippingCountryCode: String) {
    vm.rewardsLiveData.value =
        BasePresenter.safeApiCall(CartRewardsContinuation(vm.cartRepository, shippingCountryCode))
}

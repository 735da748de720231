/*
 * Fetches cart country data through safeApiCall and publishes the resulting ApiResult in
 * countryLiveData.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.CartCountriesContinuation

suspend fun getCountryData(vm: CartViewModel2, shippingCountryCode: String) {
    vm.countryLiveData.value =
        BasePresenter.safeApiCall(CartCountriesContinuation(vm.cartRepository, shippingCountryCode))
}

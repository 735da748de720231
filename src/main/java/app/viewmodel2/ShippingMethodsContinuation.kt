/*
 * Asks the repository for shipping methods for a language and request body, then stores them in
 * shippingMethods.
 */
package app.viewmodel2

import app.belrenia.android.network.models.shipping.ShippingMethodModel

suspend fun ShippingViewModel.ShippingMethodsContinuation(language: String, body: ShippingMethodModel){
    shippingMethods.value = repository.getShippingMethods(language, body)
}

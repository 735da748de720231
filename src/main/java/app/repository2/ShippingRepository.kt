package app.repository2

import app.base.BasePresenter
import app.belrenia.android.network.models.shipping.ShippingMethodModel
import app.repository.ApiService

/** Shipping step of the checkout: the methods that apply to the cart, and the saved shipping address. */
class ShippingRepository(val apiService: ApiService) : BasePresenter() {

    suspend fun getShippingMethods(url: String, model: ShippingMethodModel) =
        execute { apiService.getShippingMethods(url, getHeaders(), model) }

    /** Saves the profile fields in [params] (e.g. "shipping") for the user of [token]. */
    suspend fun updateShippingDetails(url: String, token: String, params: HashMap<String, Any>) =
        execute { apiService.updateUserProfile(url, getHeaders(token), params) }
}

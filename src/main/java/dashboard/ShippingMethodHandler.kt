package dashboard

import app.belrenia.android.network.models.shipping.ShippingMethodResponse

/**
 * Function for handling the selection of a shipping method response.
 *
 * Stores the received [ShippingMethodResponse] in the fragment.
 */
class ShippingMethodHandler(private val fragment: ShippingMethodFragment) : (ShippingMethodResponse) -> Unit {
    override fun invoke(response: ShippingMethodResponse) {
        fragment.shippingMethodResponse = response
    }
}

package dashboard

import app.belrenia.android.network.models.payments.PaymentMethodResponse

/**
 * Handler for payment method response.
 *
 * Stores the received response as the fragment's selected payment.
 *
 * @param fragment The PaymentMethodFragment instance.
 */
class PaymentMethodHandler(private val fragment: PaymentMethodFragment) : (PaymentMethodResponse) -> Unit {
    override fun invoke(response: PaymentMethodResponse) {
        fragment.selectedPayment = response
    }
}

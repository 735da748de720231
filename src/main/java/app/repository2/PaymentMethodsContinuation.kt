/*
 * Packages a payment-methods fetch as a suspend function that, when invoked, requests the captured
 * endpoint with the repository's common params and returns the list.
 */
package app.repository2

import app.belrenia.android.network.models.payments.PaymentMethodResponse

internal class PaymentMethodsContinuation(
    private val repository: PaymentsRepository,
    private val endpoint: String
) : suspend () -> List<PaymentMethodResponse> {
    override suspend operator fun invoke(): List<PaymentMethodResponse> {
        return repository.api.getPaymentMethods(endpoint,
            repository.createParams()
        )
    }
}

package app.repository2

internal class PaymentMethodsContinuation(
    private val repository: PaymentsRepository,
    private val endpoint: String
) {
    suspend operator fun invoke(): Any? {
        return repository.api.getPaymentMethods(endpoint,
            repository.createParams()
        )
    }
}

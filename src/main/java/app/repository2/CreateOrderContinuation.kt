package app.repository2

import java.util.HashMap

internal class CreateOrderContinuation (
    private val repository: PaymentsRepository,
    private val endpoint: String,
    private val orderId: String,
    private val body: HashMap<String, Any>
) {

    suspend operator fun invoke(): Any? {
        return repository.api.createOrder(
            endpoint,
            repository.createParams(orderId),
            body
        )
    }
}

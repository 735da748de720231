/*
 * Packages one order-creation request as a suspend function, capturing its endpoint, order id and
 * body so the call can run later.
 */
package app.repository2

import app.belrenia.android.network.models.order.CreateOrderResponse
import java.util.HashMap

internal class CreateOrderContinuation (
    private val repository: PaymentsRepository,
    private val endpoint: String,
    private val orderId: String,
    private val body: HashMap<String, Any>
) : suspend () -> CreateOrderResponse {

    override suspend operator fun invoke(): CreateOrderResponse {
        // The order id is passed to createParams here and is not put into the body.
        return repository.api.createOrder(
            endpoint,
            repository.createParams(orderId),
            body
        )
    }
}

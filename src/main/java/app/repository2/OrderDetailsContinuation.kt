/*
 * Packages an order-details lookup as a suspend function returning a list of order responses.
 */
package app.repository2

import app.belrenia.android.network.models.order.CreateOrderResponse
import app.belrenia.android.network.models.order.GetOrderDetails

internal class OrderDetailsContinuation(
    private val repository: PaymentsRepository,
    private val orderId: String,
    private val details: GetOrderDetails
) : suspend () -> List<CreateOrderResponse> {
    override suspend operator fun invoke(): List<CreateOrderResponse> {
        // The order id is passed where other continuations pass an endpoint, and createParams gets
        // no argument here.
        return repository.api.getOrderDetails(
            orderId,
            repository.createParams(),
            details
        )
    }
}

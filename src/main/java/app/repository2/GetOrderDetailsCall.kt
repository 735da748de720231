/*
 * Fetches orders for an order id when invoked, with token-based headers and query parameters; the
 * result type is nullable, so callers must handle null.
 */
package app.repository2

import app.belrenia.android.network.models.order.CreateOrderResponse

class GetOrderDetailsCall(
    private val repository: MyOrdersRepository,
    private val orderId: String,
    private val token: String,
    private val queryParams: HashMap<String, Any>
) : suspend () -> List<CreateOrderResponse>? {

    override suspend operator fun invoke() = repository.api.getOrders(
        orderId,
        repository.defaultHeaders(token),
        queryParams
    )
}

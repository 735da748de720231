package app.repository2

class GetOrderDetailsCall(
    private val repository: MyOrdersRepository,
    private val orderId: String,
    private val token: String,
    private val queryParams: HashMap<String, Any>
) {

    suspend operator fun invoke() = repository.api.getOrders(
        orderId,
        repository.defaultHeaders(token),
        queryParams
    )
}

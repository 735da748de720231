package app.repository2

import app.belrenia.android.network.models.order.GetOrderDetails

internal class OrderDetailsContinuation(
    private val repository: PaymentsRepository,
    private val orderId: String,
    private val details: GetOrderDetails
) {
    suspend operator fun invoke(): Any? {
        return repository.api.getOrderDetails(
            orderId,
            repository.createParams(),
            details
        )
    }
}

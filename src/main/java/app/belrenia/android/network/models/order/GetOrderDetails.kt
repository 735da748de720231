package app.belrenia.android.network.models.order

data class GetOrderDetails(
    var order_id: String = ""
)

package app.belrenia.android.network.models.order

data class ProductItems(
    var product_id: String = "",
    var quantity: Int = 0
)

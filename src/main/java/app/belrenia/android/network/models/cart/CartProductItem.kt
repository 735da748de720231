package app.belrenia.android.network.models.cart

import app.belrenia.android.network.models.asyncDashboard.Value

data class CartProductItem(
    var id: Int = 0,
    var variationId: String? = null,
    var name: String = "",
    var price: String = "",
    var oldPrice: String = "",
    var quantity: String = "",
    var imageUrl: String? = null,
    var points: Int = 0,
    var stockStatus: String? = null,
    var inStock: Boolean = false,
    var stockStatusVisible: Boolean = false,
    var ratingCount: Int? = null,
    var averageRating: String = "",
    var onSale: Boolean? = null,
    var attributes: String = "",
    var value: Value? = null,
    var originalProduct: Value? = null
)

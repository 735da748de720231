package app.belrenia.android.network.models.shipping

import app.belrenia.android.network.models.order.ProductItems
import app.belrenia.android.network.models.userProfile.Shipping

data class ShippingMethodModel(
    val coupons: List<Coupons> = emptyList(),
    val shipping: Shipping = Shipping(),
    val line_items: List<ProductItems> = emptyList()
)

package app.belrenia.android.network.models.order

data class ShippingMethod(
    val total: String? = null,
    val method_title: String? = null,
    val method_id: String? = null,
    val instance_id: String? = null
)

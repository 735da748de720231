package app.belrenia.android.network.models.shipping

data class ShippingMethodResponse(
    val id: String? = null,
    val method_id: String? = null,
    val title: String? = null,
    val cost: String = "",
    val tax: String = "",
    var checked: Boolean = false
) {
    val isChecked: Boolean
        get() = checked
}

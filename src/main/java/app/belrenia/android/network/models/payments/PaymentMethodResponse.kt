package app.belrenia.android.network.models.payments

data class PaymentMethodResponse(
    val id: String? = null,
    val title: String? = null,
    val method_title: String? = null,
    var checked: Boolean = false
) {
    val isChecked: Boolean
        get() = checked
}

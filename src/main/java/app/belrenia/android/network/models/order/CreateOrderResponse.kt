package app.belrenia.android.network.models.order

import app.belrenia.android.network.models.userProfile.Billing
import app.belrenia.android.network.models.userProfile.Shipping

data class CreateOrderResponse(
    val id: Int = 0,
    val status: String? = null,
    val date_created: String? = null,
    val date_paid: String? = null,
    val currency_symbol: String? = null,
    val payment_method: String? = null,
    val payment_method_title: String? = null,
    val payment_url: String? = null,
    val order_checkout_payment_url: String? = null,
    val billing: Billing? = null,
    val shipping: Shipping? = null,
    val customer_note: String? = null,
    val total: String? = null,
    val shipping_total: String? = null,
    val total_tax: String? = null,
    val discount_total: String? = null,
    val line_items: ArrayList<LineItem>? = null
)

package app.belrenia.android.network.models.shipping

data class Coupons(
    var code: String = "",
    var amount: String = ""
)

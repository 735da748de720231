package app.belrenia.android.network.models.defaultData

data class CustomerInformation(
    val enable_customer_information_bool : Int? = null
)

package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class CustomerInformation(
    val enable_customer_information_bool : Int? = null
) : Serializable

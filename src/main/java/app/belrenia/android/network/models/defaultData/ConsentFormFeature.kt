package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class ConsentFormFeature(
    val status : Int?             = null,
    val data   : ConsentFormData? = null
) : Serializable

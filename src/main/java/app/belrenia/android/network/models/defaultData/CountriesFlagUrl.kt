package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class CountriesFlagUrl(
    val flag_url : String? = null
) : Serializable

package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class LanguageSupportFeature(
    val status : Int? = null
) : Serializable

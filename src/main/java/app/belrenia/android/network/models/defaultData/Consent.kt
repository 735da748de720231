package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class Consent(
    val background : String? = null
) : Serializable

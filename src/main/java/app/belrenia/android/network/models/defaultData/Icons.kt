package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class Icons(
    val bold     : String? = null,
    val light    : String? = null,
    val regular  : String? = null,
    val flaticon : String? = null
) : Serializable

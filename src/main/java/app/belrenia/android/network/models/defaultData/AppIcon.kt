package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class AppIcon(
    val display : String? = null
) : Serializable

package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class Active_plugins(
    val plugin : String? = null
) : Serializable

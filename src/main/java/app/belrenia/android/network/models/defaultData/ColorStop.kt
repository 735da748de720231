package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class ColorStop(
    val hex   : String? = null,
    var alpha : Float?  = null
) : Serializable

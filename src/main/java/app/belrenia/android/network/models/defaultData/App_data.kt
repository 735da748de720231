package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class App_data(
    val type      : String?          = null,
    val angle     : Double?          = null,
    val colors    : List<ColorStop>? = null,
    val locations : List<Float>?     = null
) : Serializable

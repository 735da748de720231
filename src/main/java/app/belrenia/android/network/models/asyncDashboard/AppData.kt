package app.belrenia.android.network.models.asyncDashboard

import java.io.Serializable

data class AppData(
    val type      : String?      = null,
    val angle     : Float        = 0f,
    val colors    : List<Color>  = emptyList(),
    val locations : List<Float>? = null
) : Serializable

package app.belrenia.android.network.models.asyncDashboard

import java.io.Serializable

data class Title(
    val rendered : String? = null
) : Serializable

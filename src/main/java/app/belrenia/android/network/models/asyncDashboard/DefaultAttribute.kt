package app.belrenia.android.network.models.asyncDashboard

import java.io.Serializable

data class DefaultAttribute(
    val name   : String? = null,
    val option : String? = null
) : Serializable

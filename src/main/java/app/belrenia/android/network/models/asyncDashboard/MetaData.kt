package app.belrenia.android.network.models.asyncDashboard

import java.io.Serializable

data class MetaData(
    val key   : String? = null,
    val value : Any?    = null
) : Serializable

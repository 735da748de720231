package app.belrenia.android.network.models.asyncDashboard

data class MetaData(
    val key   : String? = null,
    val value : Any?    = null
)

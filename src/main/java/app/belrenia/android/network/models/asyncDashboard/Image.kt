package app.belrenia.android.network.models.asyncDashboard

data class Image(
    val src    : String  = "",
    val medium : String? = null
)

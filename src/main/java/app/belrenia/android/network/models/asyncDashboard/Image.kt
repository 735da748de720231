package app.belrenia.android.network.models.asyncDashboard

data class Image(
    val src    : String  = "",
    val medium : String? = null,
    // the gallery's current image
    var selected : Boolean = false
)

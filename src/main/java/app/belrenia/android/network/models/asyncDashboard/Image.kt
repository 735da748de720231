package app.belrenia.android.network.models.asyncDashboard

import java.io.Serializable

data class Image(
    val src    : String  = "",
    val medium : String? = null,
    // the gallery's current image
    var selected : Boolean = false
) : Serializable

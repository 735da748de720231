package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class PostType(
    val rest_base  : String?       = null,
    val taxonomies : List<String>? = null
) : Serializable

package app.belrenia.android.network.models.defaultData

data class PostType(
    val rest_base  : String?       = null,
    val taxonomies : List<String>? = null
)

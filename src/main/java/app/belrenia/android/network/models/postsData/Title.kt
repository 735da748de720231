package app.belrenia.android.network.models.postsData

data class Title(
    val rendered: String? = null
)

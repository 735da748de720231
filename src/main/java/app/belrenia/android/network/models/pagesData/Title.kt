package app.belrenia.android.network.models.pagesData

data class Title(
    val rendered: String? = null
)

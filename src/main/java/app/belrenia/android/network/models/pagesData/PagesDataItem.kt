package app.belrenia.android.network.models.pagesData

data class PagesDataItem(
    val id: Int = 0,
    val parent: Int? = null,
    val link: String? = null,
    val title: Title? = null
)

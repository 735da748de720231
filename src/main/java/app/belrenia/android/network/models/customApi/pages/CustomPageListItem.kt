package app.belrenia.android.network.models.customApi.pages

data class CustomPageListItem(
    val id: Int? = null,
    val term_id: Int? = null,
    val name: String? = null,
    val parent: Int? = null,
    val link: String? = null
)

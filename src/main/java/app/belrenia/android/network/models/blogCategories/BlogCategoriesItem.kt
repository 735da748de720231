package app.belrenia.android.network.models.blogCategories

data class BlogCategoriesItem(
    val name: String? = null,
    val term_id: Int? = null,
    val parent: Int? = null
)

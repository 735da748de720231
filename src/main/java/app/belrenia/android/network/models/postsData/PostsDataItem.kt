package app.belrenia.android.network.models.postsData

data class PostsDataItem(
    val id: Int = 0,
    val title: Title = Title(),
    val link: String? = null,
    val date: String? = null,
    val featured_image_src: String? = null,
    val source_url: String? = null
)

package app.belrenia.android.network.models.postDetailResponse

data class PostDetailResponseItem(
    val link: String? = null,
    val date: String? = null,
    val title: Title = Title(),
    val content: Content? = null,
    val featured_image_src: String? = null,
    // callers read it as get_embedded()
    private val _embedded: Embedded? = null
) {
    fun get_embedded(): Embedded? = _embedded
}

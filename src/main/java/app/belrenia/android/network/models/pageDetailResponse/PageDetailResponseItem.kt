package app.belrenia.android.network.models.pageDetailResponse

data class PageDetailResponseItem(
    val link: String? = null,
    val title: Title = Title(),
    val content: Content = Content()
)

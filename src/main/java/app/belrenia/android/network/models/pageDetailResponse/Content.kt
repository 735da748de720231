package app.belrenia.android.network.models.pageDetailResponse

data class Content(
    val rendered: String? = null
)

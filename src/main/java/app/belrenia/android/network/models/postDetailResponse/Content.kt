package app.belrenia.android.network.models.postDetailResponse

data class Content(
    val rendered: String? = null
)

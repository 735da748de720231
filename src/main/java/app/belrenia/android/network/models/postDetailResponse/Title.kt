package app.belrenia.android.network.models.postDetailResponse

data class Title(
    val rendered: String? = null
)

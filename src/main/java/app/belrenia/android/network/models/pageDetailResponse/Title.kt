package app.belrenia.android.network.models.pageDetailResponse

data class Title(
    val rendered: String? = null
)

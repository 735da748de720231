package app.belrenia.android.network.models.postDetailResponse

data class Term(
    val id: Int? = null,
    val name: String? = null,
    val taxonomy: String? = null
)

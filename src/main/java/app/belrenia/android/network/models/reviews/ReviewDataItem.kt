package app.belrenia.android.network.models.reviews

data class ReviewDataItem(
    val id: Int = 0,
    val reviewer: String? = null,
    val status: String? = null,
    val rating: Float = 0f,
    val date_created: String? = null,
    val review: String = ""
)

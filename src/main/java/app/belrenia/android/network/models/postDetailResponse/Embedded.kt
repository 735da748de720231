package app.belrenia.android.network.models.postDetailResponse

import com.google.gson.annotations.SerializedName

data class Embedded(
    val author: List<Author>? = null,
    @SerializedName("wp:term")
    val wp_term: List<List<Term>>? = null
)

package app.belrenia.android.network.models.productCategory

data class ProductCategoryResponse(
    val term_id: Int? = null,
    val name: String? = null,
    val parent: Int? = null,
    val children: List<Children>? = null
)

package app.belrenia.android.network.models.productCategory

data class Children(
    val term_id: Int? = null,
    val name: String? = null,
    val parent: Int? = null,
    val children: List<Children>? = null
)

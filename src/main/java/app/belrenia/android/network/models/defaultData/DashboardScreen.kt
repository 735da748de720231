package app.belrenia.android.network.models.defaultData

data class DashboardScreen(
    val is_enable_header          : Int? = null,
    val is_enable_posts_search    : Int? = null,
    val is_enable_products_search : Int? = null
)

package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class DashboardScreen(
    val is_enable_header          : Int? = null,
    val is_enable_posts_search    : Int? = null,
    val is_enable_products_search : Int? = null
) : Serializable

package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class AndroidMonetization(
    val blog_lists_page_toggle         : Int?          = null,
    val blog_lists_page_ads            : List<AdUnit>? = null,
    val page_lists_toggle              : Int?          = null,
    val page_lists_ads                 : List<AdUnit>? = null,
    val product_list_page_toggle       : Int?          = null,
    val product_lists_page_ads         : List<AdUnit>? = null,
    val web_view_toggle                : Int?          = null,
    val web_view_ads                   : List<AdUnit>? = null,
    val cart_page_toggle               : Int?          = null,
    val cart_page_ads                  : List<AdUnit>? = null,
    val product_categories_page_toggle : Int?          = null,
    val product_categories_page_ads    : List<AdUnit>? = null,
    val product_detail_page_toggle     : Int?          = null,
    val product_detail_page_ads        : List<AdUnit>? = null
) : Serializable

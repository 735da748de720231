package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class BottomMenuItems(
    val status                    : Int?    = null,
    val item_position             : Int     = 0,
    val item_icon                 : String? = null,
    val item_icon_type            : String? = null,
    val item_icon_flaticon_color  : String? = null,
    val item_type                 : String  = "",
    val item_name                 : String? = null,
    val item_title                : String? = null,
    val is_default                : Int?    = null,
    val invidual_selected_item_id : String  = "",
    val slug                      : String? = null,
    val rest_base                 : String? = null,
    val post_type                 : String? = null,
    val web_view_url              : String? = null
) : Serializable

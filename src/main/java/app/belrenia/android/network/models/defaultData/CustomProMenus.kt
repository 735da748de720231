package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class CustomProMenus(
    val item_name                   : String? = null,
    val item_title                  : String  = "",
    val item_type                   : String? = null,
    val individual_selected_item_id : String  = "",
    val slug                        : String? = null,
    val rest_base                   : String? = null,
    val post_type                   : String? = null,
    val `object`                    : String? = null,
    val objectId                    : String? = null,
    val type                        : String? = null,
    val web_view_url                : String  = "",
    val isCustomProMenu             : Boolean = false
) : Serializable

package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class AppBottomMenu(
    val enable_bottom_menu : Int?                   = null,
    val bottom_menu_items  : List<BottomMenuItems>? = null,
    val bottom_menu_style  : BottomMenuStyle?       = null
) : Serializable

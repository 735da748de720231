/*
 * Serializable menu configuration whose three custom-menu sections default to fresh empty
 * instances, while every other field defaults to null or an empty string, so callers must
 * null-check those before use.
 */
package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class Menu(

    val custom_menu_blogs             : CustomMenuBlogs?            = CustomMenuBlogs(),
    val custom_menu_categories        : CustomMenuCategories?       = CustomMenuCategories(),
    val custom_menu_pages             : CustomMenuPages?            = CustomMenuPages(),
    val default_menus                 : List<Any>?                 = null,
    val menu_type                     : String?                     = "",
    val custom_pro_menus              : ArrayList<CustomProMenus>?             = null,
    val primary_menu_status           : Int?                     = null,
    val secondary_menu_status         : Int?                     = null,
    val primary_menu                  : List<CustomProMenus>?                  = null,
    val secondary_menu                : List<CustomProMenus>?                  = null,
    val settings                      : NewMenuSettings?                    = null,
    val enable_menu                   : Int?                     = null

) : Serializable

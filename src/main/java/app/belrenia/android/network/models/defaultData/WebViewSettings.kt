package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class WebViewSettings(
    val show_app_header_bool                  : Int?             = null,
    val show_web_view_header_bool             : Int?             = null,
    val show_web_view_footer_bool             : Int?             = null,
    val show_web_view_sidebar_bool            : Int?             = null,
    val hide_html_element_by_class            : String?          = null,
    val hide_html_element_by_id               : String?          = null,
    val show_domain                           : Int?             = null,
    val show_back_and_forth_arrows            : Int?             = null,
    val show_options_shortcut                 : Int?             = null,
    val enable_pinch_to_zoom_bool             : Int?             = null,
    val remember_cookies_bool                 : Int?             = null,
    val show_website_title                    : Int?             = null,
    val show_custom_title                     : Int?             = null,
    val custom_title                          : String?          = null,
    val native_loader_duration                : String?          = null,
    val title_alignment                       : String?          = null,
    val background_color                      : MenuColorObject? = null,
    val border_color                          : MenuColorObject? = null,
    val icon_color                            : MenuColorObject? = null,
    val text_color                            : MenuColorObject? = null,
    val append_app_code_version_in_user_agent : Int?             = null,
    val enable_pull_to_refresh                : Int?             = null,
    val show_native_loader                    : Int?             = null
) : Serializable

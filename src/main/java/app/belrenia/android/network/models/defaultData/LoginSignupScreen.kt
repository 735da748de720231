package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class LoginSignupScreen(
    val app_id                                   : String?                                = null,
    val user_id                                  : Int?                                   = null,
    val login_screen_app_logo_image              : String?                                = null,
    val login_screen_bg_image                    : String?                                = null,
    val login_screen_layout                      : String?                                = null,
    val login_screen_social_icons_shape          : String?                                = null,
    val login_signup_screen_text                 : String?                                = null,
    val login_signup_screen_text_font_family     : String?                                = null,
    val login_signup_screen_text_color           : String?                                = null,
    val login_signup_screen_text_color_object    : Login_signup_screen_text_color_object? = null,
    val login_screen_button_color_object         : MenuColorObject?                       = null,
    val login_screen_button_text_color_object    : MenuColorObject?                       = null,
    val login_screen_primary_color_object        : MenuColorObject?                       = null,
    val login_screen_primary_text_color_object   : MenuColorObject?                       = null,
    val login_screen_secondary_color_object      : MenuColorObject?                       = null,
    val login_screen_secondary_text_color_object : MenuColorObject?                       = null,
    val opacity_color_object                     : MenuColorObject?                       = null
) : Serializable

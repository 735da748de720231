/*
 * Serializable holder pairing an optional App_data, which defaults to null, with a portal string
 * that defaults to empty.
 */
package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class Login_signup_screen_text_color_object (

    val app_data    : App_data? = null,
    val portal_data : String?   = ""

) : Serializable

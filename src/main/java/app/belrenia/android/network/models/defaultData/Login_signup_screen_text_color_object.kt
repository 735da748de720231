package app.belrenia.android.network.models.defaultData

data class Login_signup_screen_text_color_object (

    val app_data    : App_data? = null,
    val portal_data : String?   = ""

)

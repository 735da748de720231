package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class BaseStyle(
    val button_color                  : String?            = null,
    val button_color_object           : HeaderColorObject? = null,
    val button_text_color             : String?            = null,
    val button_text_color_object      : HeaderColorObject? = null,
    val header_app_name               : String?            = null,
    val header_font_name              : String?            = null,
    val header_primary_color          : String?            = null,
    val header_primary_color_object   : HeaderColorObject? = null,
    val header_secondary_color_object : HeaderColorObject? = null
) : Serializable

package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class CmsSettings(
    val enable_web_view_interface_bool : Int? = null
) : Serializable

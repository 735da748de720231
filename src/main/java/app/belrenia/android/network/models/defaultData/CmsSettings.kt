package app.belrenia.android.network.models.defaultData

data class CmsSettings(
    val enable_web_view_interface_bool : Int? = null
)

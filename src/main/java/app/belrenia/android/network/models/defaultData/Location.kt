package app.belrenia.android.network.models.defaultData

data class Location(
    val module_name : String? = null,
    val ad_position : String  = ""
)

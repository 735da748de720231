package app.belrenia.android.network.models.defaultData

data class AppMonetizationDataItem(
    val type                     : String?        = null,
    val ad_status                : String?        = null,
    val ad_position              : Int            = 0,
    val android_ad_unit_id       : String?        = null,
    val android_ad_custom_script : String?        = null,
    val custom_ad_size           : String?        = null,
    val location                 : List<Location> = emptyList()
)

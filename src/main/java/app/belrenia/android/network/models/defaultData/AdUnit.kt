package app.belrenia.android.network.models.defaultData

data class AdUnit(
    val ad_unit_id  : String? = null,
    val ad_position : String? = null
)

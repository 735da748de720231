package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class AdUnit(
    val ad_unit_id  : String? = null,
    val ad_position : String? = null
) : Serializable

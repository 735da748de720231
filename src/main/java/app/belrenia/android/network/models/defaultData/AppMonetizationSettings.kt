package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class AppMonetizationSettings(
    val fit_banner_ad_in_full_screen : Int? = null
) : Serializable

package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class AppMonetization(
    val implementation_version    : String?                  = null,
    val app_monetization_data     : AppMonetizationData?     = null,
    val app_monetization_settings : AppMonetizationSettings? = null,
    val android                   : AndroidMonetization?     = null
) : Serializable

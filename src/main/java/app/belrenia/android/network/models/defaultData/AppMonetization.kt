package app.belrenia.android.network.models.defaultData

data class AppMonetization(
    val implementation_version    : String?                  = null,
    val app_monetization_data     : AppMonetizationData?     = null,
    val app_monetization_settings : AppMonetizationSettings? = null,
    val android                   : AndroidMonetization?     = null
)

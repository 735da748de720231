package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class Theme(
    val app_settings         : AppSettings?        = null,
    val app_monetization     : AppMonetization?    = null,
    val loginSignupScreen    : LoginSignupScreen?  = null,
    val subscription_add_ons : SubscriptionAddOns? = null,
    val base_style           : BaseStyle?          = null,
    val dashboard_screen     : DashboardScreen?    = null
) : Serializable

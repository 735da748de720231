package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class SubscriptionAddOns(
    val consent_form_feature      : ConsentFormFeature?      = null,
    val customer_support_modules  : CustomerSupportModules?  = null,
    val language_support_feature  : LanguageSupportFeature?  = null,
    val multisite_support_feature : MultiSiteSupportFeature? = null
) : Serializable

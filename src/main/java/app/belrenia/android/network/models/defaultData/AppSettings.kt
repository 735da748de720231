package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class AppSettings(
    val android_permissions  : AndroidPermission?   = null,
    val app_bottom_menu      : AppBottomMenu?       = null,
    val checkout_settings    : CheckoutSettings?    = null,
    val cms_settings         : CmsSettings?         = null,
    val customer_information : CustomerInformation? = null,
    val general_settings     : GeneralSettings?     = null,
    val menu                 : Menu?                = null,
    val post_settings        : PostSettings?        = null,
    val product_settings     : ProductSettings?     = null,
    val web_view_settings    : WebViewSettings?     = null
) : Serializable

package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class DefaultData(
    val api_v1_baseurl             : String?                              = null,
    val api_v2_baseurl             : String?                              = null,
    val api_v2_status              : Int?                                 = null,
    var api_version_info           : ApiVersionInfo?                      = null,
    val service                    : Int?                                 = null,
    val language                   : String?                              = null,
    val store_authorization        : Int?                                 = null,
    val currency_symbol            : String?                              = null,
    val currency                   : String?                              = null,
    val aws_url                    : String?                              = null,
    val aws_directory              : AssetDirectory?                      = null,
    val user_id                    : String?                              = null,
    val app_id                     : String?                              = null,
    val multisite_connected_stores : ArrayList<MultisiteConnectedStores>? = null,
    val post_types                 : List<PostType>?                      = null,
    val active_plugins             : List<Active_plugins>                 = emptyList(),
    val account_settings           : List<AccountSetting>?                = null,
    val theme                      : Theme?                               = null,
    val ams_users_can_register     : Boolean                              = false
) : Serializable

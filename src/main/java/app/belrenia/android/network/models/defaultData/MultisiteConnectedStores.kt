package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class MultisiteConnectedStores(
    val app_icon_image    : String? = null,
    val app_id            : String? = null,
    val app_name          : String? = null,
    val client_id         : String? = null,
    val client_secret     : String? = null,
    val country_iso       : String  = "",
    val country_name      : String? = null,
    // private: no generated getter, so the fun below can carry the reader's name
    private val is_parent : Int?    = null,
    val show_app_icon     : Int?    = null,
    val show_app_name     : Int?    = null,
    val show_country_flag : Int?    = null,
    val show_country_name : Int?    = null,
    val show_site_url     : Int?    = null,
    val store_url         : String  = "",
    val user_id           : String? = null
) : Serializable {
    fun is_parent(): Int? = is_parent
}

package app.belrenia.android.network.response

data class AllAppsItem(
    val app_name           : String? = null,
    val id                 : String? = null,
    val client_id          : String? = null,
    val client_secret      : String? = null,
    val image              : String? = null,
    val website_technology : Int?    = null
)

package app.belrenia.android.network.models.authCookies

data class AuthCookiesData(
    val cookie_hash: String? = null,
    val wordpress_logged_in_: String? = null
)

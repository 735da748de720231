/*
 * Holds a token reply: the access and refresh tokens, the token type, and expires_in as an Int.
 */
package app.belrenia.android.network.models.login

data class LoginData(
    val access_token: String = "",
    val expires_in: Int,
    val refresh_token: String,
    val token_type: String
)

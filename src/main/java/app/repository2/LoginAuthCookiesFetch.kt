/*
 * Loads auth cookies through a callable suspend object. The url and token are set at construction,
 * and each invoke makes one getAuthCookies request.
 */
package app.repository2

import app.belrenia.android.network.models.authCookies.AuthCookiesData

class LoginAuthCookiesFetch(
    private val repository: LoginRepository,
    private val url: String,
    private val token: String
) : suspend () -> AuthCookiesData {
    /**
     * The token goes into getHeaders rather than into the request body.
     */
    override suspend operator fun invoke() = repository.apiService.getAuthCookies(url, repository.getHeaders(token))
}

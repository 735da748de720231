/*
 * Sends a credential login when invoked: appId, repository.buildParams() without a token, and
 * bodyMap go unchanged to loginWithCredentials.
 */
package app.repository2

import app.belrenia.android.network.models.login.LoginData

class LoginUserContinuation(
    private val repository: LoginRepository,
    private val appId: String,
    private val bodyMap: HashMap<String, String>
) : suspend () -> LoginData {
    override suspend fun invoke(): LoginData {
        return repository.apiService.loginWithCredentials(appId, repository.buildParams(), bodyMap)
    }
}

/*
 * Checks a username when invoked. The body is built fresh on each call as a one-entry map whose
 * only key is "username".
 */
package app.repository2

import app.belrenia.android.network.models.login.VerifyUserData

class LoginVerifyUserContinuation(
    private val repository: LoginRepository,
    private val id: String,
    private val username: String
) : suspend () -> VerifyUserData {
    override suspend fun invoke(): VerifyUserData {
        return repository.apiService.verifyUser(id, repository.buildParams(), hashMapOf(Pair("username", username)))
    }
}

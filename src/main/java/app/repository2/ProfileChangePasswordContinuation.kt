/*
 * Sends a password change when invoked, passing appID, token-based buildParams(token) output, and
 * bodyMap unchanged to changePassword. Every invoke issues a new request.
 */
package app.repository2

import app.belrenia.android.network.models.changePassword.ChangePasswordData

class ProfileChangePasswordContinuation(
    private val repository: ProfileRepository,
    private val appID: String,
    private val token: String,
    private val bodyMap: HashMap<String, String>
) : suspend () -> ChangePasswordData {
    override suspend fun invoke(): ChangePasswordData {
        return repository.api.changePassword(appID, repository.buildParams(token), bodyMap)
    }
}

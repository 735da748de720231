/*
 * Runs one profile update when invoked as a suspend function, passing id,
 * repository.buildParams(accessToken) and userInfo to updateUserProfile. Construction sends
 * nothing, and every invoke issues a new call.
 */
package app.repository2

import app.belrenia.android.network.models.userProfile.UserProfileData

class BillingUpdateContinuation(
    private val repository: BillingRepository,
    private val id: String,
    private val accessToken: String,
    private val userInfo: HashMap<String, Any>
) : suspend () -> UserProfileData {
    override suspend fun invoke(): UserProfileData {
        return repository.apiInterface.updateUserProfile(id, repository.buildParams(accessToken), userInfo)
    }
}

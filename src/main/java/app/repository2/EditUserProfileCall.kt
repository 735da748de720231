/*
 * Sends a profile update for one user when invoked, building headers from the captured token and
 * passing the field map through to updateUserProfile.
 */
package app.repository2

import app.belrenia.android.network.models.userProfile.UserProfileData

class EditUserProfileCall(
    private val repository: ProfileRepository,
    private val userId: String,
    private val token: String,
    private val profileFields: HashMap<String, Any>
) : suspend () -> UserProfileData {
    override suspend operator fun invoke() = repository.api.updateUserProfile(
        userId,
        repository.defaultHeaders(token),
        profileFields
    )
}

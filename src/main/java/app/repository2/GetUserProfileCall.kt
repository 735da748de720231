/*
 * Fetches one user's profile when invoked; the captured token is passed to defaultHeaders, so the
 * headers depend on that token.
 */
package app.repository2

import app.belrenia.android.network.models.userProfile.UserProfileData

class GetUserProfileCall(
    private val repository: ProfileRepository,
    private val userId: String,
    private val token: String
) : suspend () -> UserProfileData {
    override suspend operator fun invoke() = repository.api.getUserProfile(
        userId,
        repository.defaultHeaders(token)
    )

}

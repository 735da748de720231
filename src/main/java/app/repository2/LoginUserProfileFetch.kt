/*
 * Loads the user profile during login through a callable suspend object. The stored url and token
 * are used in one getUserProfile call per invoke.
 */
package app.repository2

import app.belrenia.android.network.models.userProfile.UserProfileData

class LoginUserProfileFetch (
    private val repository: LoginRepository,
    private val url: String,
    private val token: String
) : suspend () -> UserProfileData {
    override suspend operator fun invoke() = repository.apiService.getUserProfile(url, repository.getHeaders(token))
}

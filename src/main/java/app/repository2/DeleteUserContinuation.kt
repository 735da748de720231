/*
 * Packages a profile-deletion request as a suspend function that captures the endpoint and
 * credentials and returns the resulting profile data when invoked.
 */
package app.repository2

import app.base.BasePresenter
import app.belrenia.android.network.models.userProfile.UserProfileData

internal class DeleteUserContinuation(
    private val repository: SettingsRepository,
    private val endpoint: String,
    private val password: String,
    private val email: String
) : suspend () -> UserProfileData {
    override suspend operator fun invoke(): UserProfileData {
        // Credentials go through BasePresenter's shared helper rather than the repository's
        // createParams.
        return repository.apiService.deleteUserProfile(
            endpoint,
            BasePresenter.createCredentialParams(password, email)
        )
    }
}

package app.repository2

import app.base.BasePresenter

internal class DeleteUserContinuation(
    private val repository: SettingsRepository,
    private val endpoint: String,
    private val password: String,
    private val email: String
) {
    suspend operator fun invoke(): Any? {
        return repository.apiService.deleteUserProfile(
            endpoint,
            BasePresenter.createCredentialParams(password, email)
        )
    }
}

package app.repository2

class LogoutCall(private val repository: MyAppsRepository) {
    suspend operator fun invoke() = repository.api.logout(
        repository.buildHeaders()
    )
}

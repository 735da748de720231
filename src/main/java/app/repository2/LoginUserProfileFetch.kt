package app.repository2

class LoginUserProfileFetch (
    private val repository: LoginRepository,
    private val url: String,
    private val token: String
) {
    suspend operator fun invoke() = repository.apiService.getUserProfile(url, repository.getHeaders(token))
}

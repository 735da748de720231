package app.repository2

class LoginAuthCookiesFetch(
    private val repository: LoginRepository,
    private val url: String,
    private val token: String
) {
    suspend operator fun invoke() = repository.apiService.getAuthCookies(url, repository.getHeaders(token))
}

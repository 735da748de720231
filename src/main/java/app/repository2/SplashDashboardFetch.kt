package app.repository2

class SplashDashboardFetch (
    private val repository: SplashRepository,
    private val url: String
) {
    suspend operator fun invoke() = repository.apiService.getDashboard(url,repository.getHeaders())
}

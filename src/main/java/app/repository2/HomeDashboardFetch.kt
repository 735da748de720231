package app.repository2

class HomeDashboardFetch (
    private val repository: HomeRepository,
    private val url: String
) {
    suspend operator fun invoke() = repository.apiInterface.getDashboard(url, repository.getHeaders())
}

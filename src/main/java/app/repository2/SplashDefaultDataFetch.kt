package app.repository2

class SplashDefaultDataFetch (
    private val repository: SplashRepository,
    private val url: String
) {
    suspend operator fun invoke() = repository.apiService.getDefaultData(url,repository.getHeaders())
}

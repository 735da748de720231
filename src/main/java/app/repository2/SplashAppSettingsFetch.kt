package app.repository2

class SplashAppSettingsFetch (
    private val repository: SplashRepository,
    private val url: String
) {
    suspend operator fun invoke()
        = repository.apiService.getSettings(url,repository.getHeaders())
}

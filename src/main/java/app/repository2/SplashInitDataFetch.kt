package app.repository2

class SplashInitDataFetch (
    private val repository: SplashRepository,
    private val url: String
){
    suspend operator fun invoke() = repository.apiService.getInitData(url,repository.getHeaders())
}

package app.repository2

internal class CustomApiDataContinuation(
    private val repository: DetailsRepository,
    private val endpoint: String
) {
    suspend operator fun invoke(): Any? {
        return repository.apiInterface.getPostDetail(
            endpoint,
            repository.createParams()
        )
    }
}

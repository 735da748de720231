package app.repository2

class RelatedProductsFetch (
    private val repository: ProductDetailsRepository,
    private val url: String
) {
    suspend operator fun invoke() = repository.apiService.getValues(url, repository.getHeaders())
}

package app.repository2

class ProductDetailsFetch (
    private val repository: ProductDetailsRepository,
    private val url: String
) {
    suspend operator fun invoke() = repository.apiService.getValue(url, repository.getHeaders())
}

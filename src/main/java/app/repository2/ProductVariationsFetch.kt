package app.repository2

class ProductVariationsFetch (
    private val repository: ProductDetailsRepository,
    private val url: String
) {
    suspend operator fun invoke() = repository.apiService.getVariations(url, repository.getHeaders())
}

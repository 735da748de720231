package app.repository2

class ProductReviewsFetch (
    private val repository: ProductDetailsRepository,
    private val url: String,
    private val reviewParams: java.util.HashMap<String, Any>
) {
    suspend operator fun invoke() = repository.apiService.getReviews(url, reviewParams, repository.getHeaders())
}

package app.repository2

class GetAllReviewsCall(
    private val repository: GenericRepository,
    private val productId: String,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke() = repository.apiService.getReviews(
        productId,
        params,
        repository.defaultHeaders()
    )
}

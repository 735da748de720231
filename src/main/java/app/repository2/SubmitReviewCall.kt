package app.repository2

class SubmitReviewCall(
    private val repository: GenericRepository,
    private val productId: String,
    private val reviewFields: HashMap<String, Any>
) {
    suspend operator fun invoke() = repository.apiService.submitReview(
        productId,
        reviewFields,
        repository.defaultHeaders()
    )
}

package app.repository2

class GetReviewRatingCall(
    private val repository: GenericRepository,
    private val reviewId: String,
    private val ratings: HashMap<String, Int>
) {
    suspend operator fun invoke() = repository.apiService.getReviewRatings(
        reviewId,
        ratings,
        repository.defaultHeaders()
    )
}

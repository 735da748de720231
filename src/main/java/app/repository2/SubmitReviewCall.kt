/*
 * Submits a review for a product when invoked, sending the review field map before the default
 * headers, the same argument order as getReviews.
 */
package app.repository2

import app.belrenia.android.network.models.submitReview.SubmitReviewData

class SubmitReviewCall(
    private val repository: GenericRepository,
    private val productId: String,
    private val reviewFields: HashMap<String, Any>
) : suspend () -> SubmitReviewData {
    override suspend operator fun invoke() = repository.apiInterface.submitReview(
        productId,
        reviewFields,
        repository.defaultHeaders()
    )
}

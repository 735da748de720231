/*
 * Fetches rating data for a review when invoked, passing the integer rating map and then the
 * default headers.
 */
package app.repository2

import app.belrenia.android.network.models.reviewRating.ReviewRatingData

class GetReviewRatingCall(
    private val repository: GenericRepository,
    private val reviewId: String,
    private val ratings: HashMap<String, Int>
) : suspend () -> ReviewRatingData {
    /**
     * The trailing !! turns a null API result into a NullPointerException, so invoke returns only
     * non-null ReviewRatingData.
     */
    override suspend operator fun invoke() = repository.apiInterface.getReviewRatings(
        reviewId,
        ratings,
        repository.defaultHeaders()
    )!!
}

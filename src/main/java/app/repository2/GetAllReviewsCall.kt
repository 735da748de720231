/*
 * Fetches reviews for a product when invoked; here the parameter map comes before the headers,
 * unlike in the search and page calls.
 */
package app.repository2

import app.belrenia.android.network.models.reviews.ReviewData

class GetAllReviewsCall(
    private val repository: GenericRepository,
    private val productId: String,
    private val params: HashMap<String, Any>
) : suspend () -> ReviewData {
    override suspend operator fun invoke() = repository.apiInterface.getReviews(
        productId,
        params,
        repository.defaultHeaders()
    )
}

/*
 * Loads product reviews through a callable suspend object. The caller supplies the url and a
 * parameter map, which are sent with the headers on each invoke.
 */
package app.repository2

import app.belrenia.android.network.models.reviews.ReviewData

class ProductReviewsFetch (
    private val repository: ProductDetailsRepository,
    private val url: String,
    private val reviewParams: java.util.HashMap<String, Any>
) : suspend () -> ReviewData {
    /**
     * reviewParams is passed by reference, so later changes to the caller's map show up in later
     * invokes.
     */
    override suspend operator fun invoke() = repository.apiInterface.getReviews(url, reviewParams, repository.getHeaders())
}

/*
 * Loads related products as a list of Value through a callable suspend object.
 */
package app.repository2

import app.belrenia.android.network.models.asyncDashboard.Value

class RelatedProductsFetch (
    private val repository: ProductDetailsRepository,
    private val url: String
) : suspend () -> ArrayList<Value> {
    /**
     * The !! throws NullPointerException if getValues returns null, which keeps the declared
     * non-null ArrayList return type.
     */
    override suspend operator fun invoke() = repository.apiInterface.getValues(url, repository.getHeaders())!!
}

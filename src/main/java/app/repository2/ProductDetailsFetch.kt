/*
 * Loads a single product Value through a callable suspend object. Each invoke calls getValue on
 * the fixed url with untokened headers.
 */
package app.repository2

import app.belrenia.android.network.models.asyncDashboard.Value

class ProductDetailsFetch (
    private val repository: ProductDetailsRepository,
    private val url: String
) : suspend () -> Value {
    override suspend operator fun invoke() = repository.apiInterface.getValue(url, repository.getHeaders())
}

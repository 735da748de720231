/*
 * Loads product variations through a callable suspend object. Each invoke makes one getVariations
 * request to the stored url.
 */
package app.repository2

import app.belrenia.android.network.models.variations.VariationsData

class ProductVariationsFetch (
    private val repository: ProductDetailsRepository,
    private val url: String
) : suspend () -> VariationsData {
    override suspend operator fun invoke() = repository.apiInterface.getVariations(url, repository.getHeaders())
}

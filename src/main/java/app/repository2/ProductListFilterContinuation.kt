/*
 * Fetches filters for sortType when invoked. orEmpty() returns an empty list when getFilters gives
 * null, so callers never receive null.
 */
package app.repository2

import app.belrenia.android.network.models.filterSort.FilterResponse

class ProductListFilterContinuation(
    private val repository: ProductListRepository,
    private val sortType: String
) : suspend () -> List<FilterResponse> {
    override suspend fun invoke(): List<FilterResponse> {
        return repository.apiInterface.getFilters(sortType, repository.buildParams()).orEmpty()
    }
}

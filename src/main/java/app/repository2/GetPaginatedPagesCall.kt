/*
 * Fetches one page of a page list when invoked, passing the list id, default headers and the
 * parameter map to getPages.
 */
package app.repository2

import app.belrenia.android.network.models.pagesData.PagesData

class GetPaginatedPagesCall(
    private val repository: PageListRepository,
    private val pageListId: String,
    private val params: HashMap<String, Any>
) : suspend () -> PagesData {
    override suspend operator fun invoke() = repository.api.getPages(
        pageListId,
        repository.defaultHeaders(),
        params
    )
}

/*
 * Builds the query map for one page lookup and sends it through the details repository's API when
 * invoked as a suspend function.
 */
package app.repository2

import app.belrenia.android.network.models.pageDetailResponse.PageDetailResponse
import java.util.LinkedHashMap

internal class PageDetailsContinuation(
    private val repository: DetailsRepository,
    private val endpoint: String,
    private val pageId: String,
    private val pageTitle: String
) : suspend () -> PageDetailResponse {
    override suspend operator fun invoke(): PageDetailResponse {
        // LinkedHashMap iterates in insertion order: include[], page_id, then page_title.
        val data = LinkedHashMap<String, String>().apply {
            put("include[]", pageId)
            put("page_id", pageId)
            // page_title is added only when the title is non-empty; otherwise the map holds just
            // two keys.
            if (pageTitle.isNotEmpty()) {
                put("page_title", pageTitle)
            }
        }
        return repository.apiInterface.getPageDetail(endpoint, repository.createParams(), data)
    }
}

/*
 * Captures a custom page id and, when invoked, fetches its custom page list with the repository's
 * default headers.
 */
package app.repository2

import app.belrenia.android.network.models.customApi.pages.CustomPageList

class CustomPageListCall(
    private val repository: CustomPageRepository,
    private val customPageId: String
) : suspend () -> CustomPageList {
    override suspend operator fun invoke() = repository.api.getCustomPages(
        customPageId, repository.defaultHeaders()
    )
}

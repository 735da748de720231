/*
 * Fetches a custom API page list for a category id when invoked; unlike the other page list calls,
 * it uses getCustomApiPages.
 */
package app.repository2

import app.belrenia.android.network.models.customApi.pages.CustomPageList

class GetAllBlogCategoriesCall(
    private val repository: CustomPageRepository,
    private val categoryId: String
) : suspend () -> CustomPageList {
    override suspend operator fun invoke() = repository.api.getCustomApiPages(
        categoryId, repository.defaultHeaders()
    )
}

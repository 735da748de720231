/*
 * Wraps one fetch of a category's custom pages as an argument-free suspend function, so callers
 * just invoke it.
 */
package app.repository2

import app.belrenia.android.network.models.customApi.pages.CustomPageList

class CategoryCustomPageListCall(
    private val repository: CategoryRepository,
    private val categoryId: String
) : suspend () -> CustomPageList {
    override suspend operator fun invoke() = repository.api.getCustomPages(
        categoryId, repository.defaultHeaders()
    )
}

/*
 * When invoked, requests BlogCategories for tableID through the repository's api property, which
 * is named api rather than apiInterface here.
 */
package app.repository2

import app.belrenia.android.network.models.blogCategories.BlogCategories

class CategoryBlogContinuation(
    private val repository: CategoryRepository,
    private val tableID: String
) : suspend () -> BlogCategories {
    override suspend fun invoke(): BlogCategories {
        return repository.api.getBlogCategories(tableID, repository.buildParams())
    }
}

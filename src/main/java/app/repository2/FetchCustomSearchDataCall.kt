/*
 * Runs a post search when invoked, sending the query, default headers and extra parameter map in
 * that order to searchPosts.
 */
package app.repository2

import app.belrenia.android.network.models.postsData.PostsData

class FetchCustomSearchDataCall(
    private val repository: CustomSearchRepository,
    private val query: String,
    private val params: HashMap<String, Any>
) : suspend () -> PostsData {
    override suspend operator fun invoke() = repository.api.searchPosts(
        query,
        repository.defaultHeaders(),
        params
    )
}

/*
 * Packages a post search as a suspend function: the endpoint and caller's query map are captured
 * at construction and sent with the repository's common params when invoked.
 */
package app.repository2

import app.belrenia.android.network.models.postsData.PostsData
import java.util.HashMap

internal class FetchPostsContinuation(
    private val repository: PostListRepository,
    private val endpoint: String,
    private val queryParams: HashMap<String, Any>
) : suspend () -> PostsData {
    override suspend operator fun invoke(): PostsData {
        return repository.apiService.searchPosts(
            endpoint,
            repository.createParams(),
            queryParams
        )
    }
}

/*
 * Packages the related-posts fetch that DetailsRepository.getRelatedPosts hands to safeApiCall.
 */
package app.repository2

import app.belrenia.android.network.models.postsData.PostsData
import java.util.HashMap

internal class RelatedPostsContinuation(
    private val repository: DetailsRepository,
    private val endpoint: String,
    private val queryParams: HashMap<String, Any>
) : suspend () -> PostsData {
    override suspend operator fun invoke(): PostsData {
        // A null reply from getPosts becomes a default PostsData(), so this never returns null.
        return repository.apiInterface.getPosts(
            endpoint,
            repository.createParams(),
            queryParams
        ) ?: PostsData()
    }
}

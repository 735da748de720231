/*
 * Packages a post-detail query as a suspend function, capturing the endpoint and query map and
 * sending them with the repository's common params when invoked.
 */
package app.repository2

import app.belrenia.android.network.models.postDetailResponse.PostDetailResponse
import java.util.HashMap

internal class PostDetailsContinuation(
    private val repository: DetailsRepository,
    private val endpoint: String,
    private val queryParams: HashMap<String, Any>
) : suspend () -> PostDetailResponse {
    override suspend operator fun invoke(): PostDetailResponse {
        return repository.apiInterface.getPostDetailByQuery(
            endpoint,
            repository.createParams(),
            queryParams
        )
    }
}

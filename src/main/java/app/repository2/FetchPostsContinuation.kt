package app.repository2

import java.util.HashMap

internal class FetchPostsContinuation(
    private val repository: PostListRepository,
    private val endpoint: String,
    private val queryParams: HashMap<String, Any>
) {
    suspend operator fun invoke(): Any? {
        return repository.apiService.searchPosts(
            endpoint,
            repository.createParams(),
            queryParams
        )
    }
}

package app.repository2

import java.util.HashMap

internal class RelatedPostsContinuation(
    private val repository: DetailsRepository,
    private val endpoint: String,
    private val queryParams: HashMap<String, Any>
) {
    suspend operator fun invoke(): Any? {
        return repository.apiInterface.getPosts(
            endpoint,
            repository.createParams(),
            queryParams
        )
    }
}

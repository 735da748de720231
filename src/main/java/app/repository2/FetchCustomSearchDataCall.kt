package app.repository2

class FetchCustomSearchDataCall(
    private val repository: CustomSearchRepository,
    private val query: String,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke() = repository.api.searchPosts(
        query,
        repository.defaultHeaders(),
        params
    )
}

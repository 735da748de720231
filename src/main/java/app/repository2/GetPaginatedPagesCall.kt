package app.repository2

class GetPaginatedPagesCall(
    private val repository: PageListRepository,
    private val pageListId: String,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke() = repository.api.getPages(
        pageListId,
        repository.defaultHeaders(),
        params
    )
}

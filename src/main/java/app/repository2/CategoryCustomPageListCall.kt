package app.repository2

class CategoryCustomPageListCall(
    private val repository: CategoryRepository,
    private val categoryId: String
) {
    suspend operator fun invoke() = repository.api.getCustomPages(
        categoryId, repository.defaultHeaders()
    )
}

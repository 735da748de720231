package app.repository2

class GetAllBlogCategoriesCall(
    private val repository: CustomPageRepository,
    private val categoryId: String
) {
    suspend operator fun invoke() = repository.api.getCustomApiPages(
        categoryId, repository.defaultHeaders()
    )
}

package app.repository2

class CustomPageListCall(
    private val repository: CustomPageRepository,
    private val customPageId: String
) {
    suspend operator fun invoke() = repository.api.getCustomPages(
        customPageId, repository.defaultHeaders()
    )
}

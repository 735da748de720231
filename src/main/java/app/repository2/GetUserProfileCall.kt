package app.repository2

class GetUserProfileCall(
    private val repository: ProfileRepository,
    private val userId: String,
    private val token: String
) {
    suspend operator fun invoke() = repository.api.getUserProfile(
        userId,
        repository.defaultHeaders(token)
    )

}

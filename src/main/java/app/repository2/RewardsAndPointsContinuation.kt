package app.repository2

internal class RewardsAndPointsContinuation(
    private val repository: RewardsRepository,
    private val endpoint: String
) {
    suspend operator fun invoke(): Any? {
        return repository.api.getRewards(
            endpoint,
            repository.createParams()
        )
    }
}

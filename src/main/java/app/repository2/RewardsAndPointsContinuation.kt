/*
 * Packages a rewards-and-points fetch as a suspend function returning the rewards data for the
 * captured endpoint.
 */
package app.repository2

import app.belrenia.android.network.models.rewards.RewardsData

internal class RewardsAndPointsContinuation(
    private val repository: RewardsRepository,
    private val endpoint: String
) : suspend () -> RewardsData {
    override suspend operator fun invoke(): RewardsData {
        // The !! throws NullPointerException if getRewards returns null.
        return repository.api.getRewards(
            endpoint,
            repository.createParams()
        )!!
    }
}

/*
 * Fetches RewardsData for userID when invoked. The !! turns a null getRewards result into a
 * NullPointerException instead of a null return.
 */
package app.repository2

import app.belrenia.android.network.models.rewards.RewardsData

class CartRewardsContinuation(private val repository: CartRepository, private val userID: String) : suspend () -> RewardsData {
    override suspend fun invoke(): RewardsData {
        return repository.apiInterface.getRewards(userID, repository.buildParams())!!
    }
}

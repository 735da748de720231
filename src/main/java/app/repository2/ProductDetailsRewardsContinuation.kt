/*
 * Extension on ProductDetailsRepository that fetches rewards, throwing NullPointerException
 * through !! on a null result.
 */
package app.repository2

import app.belrenia.android.network.models.rewards.RewardsData

suspend fun ProductDetailsRepository.getRewardsAndPoints(userID: String): RewardsData {
    return apiInterface.getRewards(userID, buildParams())!!
}

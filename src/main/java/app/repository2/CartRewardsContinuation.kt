package app.repository2

suspend fun CartRepository.getRewardsAndPoints(userID: String): RewardsModel {
    return apiInterface.getRewards(userID, buildParams())
}

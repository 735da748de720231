package app.repository2

suspend fun ProductDetailsRepository.getRewardsAndPoints(userID: String): RewardsModel {
    return apiInterface.getRewards(userID, buildParams())
}

package app.belrenia.android.network.models.rewards

data class RewardPointsDetails(
    val appliedPoints: Int = 0
)

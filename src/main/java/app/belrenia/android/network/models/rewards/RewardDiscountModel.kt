package app.belrenia.android.network.models.rewards

data class RewardDiscountModel(
    val effective_discount_value: Double = 0.0
)

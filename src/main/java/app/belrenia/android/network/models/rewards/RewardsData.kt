package app.belrenia.android.network.models.rewards

data class RewardsData(
    val wc_points_rewards_earn_points_ratio: String = "",
    val wc_points_rewards_earn_points_rounding: String = "",
    val wc_points_rewards_single_product_message: String = "",
    val wc_points_rewards_redeem_points_ratio: String = "",
    val wc_points_rewards_cart_min_discount: String = "",
    val wc_points_rewards_cart_max_discount: String = "",
    val wc_points_rewards_partial_redemption_enabled: String = ""
)

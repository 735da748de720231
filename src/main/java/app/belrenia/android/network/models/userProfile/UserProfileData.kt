package app.belrenia.android.network.models.userProfile

data class UserProfileData(
    val id: Int = 0,
    val name: String? = null,
    val email: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val ams_rewards_points_balance: Int = 0,
    val billing: Billing? = null,
    val shipping: Shipping? = null
)

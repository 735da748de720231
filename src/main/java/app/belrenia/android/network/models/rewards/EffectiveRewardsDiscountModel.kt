package app.belrenia.android.network.models.rewards

data class EffectiveRewardsDiscountModel(
    val user_id: String = "",
    val points: String = "",
    val line_items: ArrayList<LineItemsRewards> = arrayListOf()
)

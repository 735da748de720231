package app.belrenia.android.network.models.rewards

data class LineItemsRewards(
    var product_id: String = "",
    var quantity: Int = 0
)

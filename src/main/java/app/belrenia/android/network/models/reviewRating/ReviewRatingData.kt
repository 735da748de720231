package app.belrenia.android.network.models.reviewRating

data class ReviewRatingData(
    val five_star_ratings: Int = 0,
    val four_star_ratings: Int = 0,
    val three_star_ratings: Int = 0,
    val two_star_ratings: Int = 0,
    val one_star_ratings: Int = 0,
    val total_star_ratings: Int = 0
)

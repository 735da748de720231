package app.belrenia.android.network.models.reviews

class ReviewData : ArrayList<ReviewDataItem>()

package app.belrenia.android.network.models.submitReview

class SubmitReviewData

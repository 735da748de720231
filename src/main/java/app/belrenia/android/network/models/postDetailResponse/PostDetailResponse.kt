package app.belrenia.android.network.models.postDetailResponse

class PostDetailResponse : ArrayList<PostDetailResponseItem>()

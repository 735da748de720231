package app.belrenia.android.network.models.pageDetailResponse

class PageDetailResponse : ArrayList<PageDetailResponseItem>()

package app.belrenia.android.network.models.pagesData

class PagesData : ArrayList<PagesDataItem>()

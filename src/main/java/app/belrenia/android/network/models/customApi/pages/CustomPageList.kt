package app.belrenia.android.network.models.customApi.pages

class CustomPageList : ArrayList<CustomPageListItem>()

package app.belrenia.android.network.models.defaultData

class CustomMenuPages

package app.belrenia.android.network.models.customMenu

class CustomMenu

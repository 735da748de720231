package app.belrenia.android.network.models.adminLogout

class EmptyClass

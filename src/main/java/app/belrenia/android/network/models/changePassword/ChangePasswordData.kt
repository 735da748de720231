package app.belrenia.android.network.models.changePassword

class ChangePasswordData

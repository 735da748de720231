package app.belrenia.android.network.models.defaultData

data class LoginBackground(
    val background : String? = null
)

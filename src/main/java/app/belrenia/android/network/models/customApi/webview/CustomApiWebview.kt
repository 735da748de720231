package app.belrenia.android.network.models.customApi.webview

data class CustomApiWebview(
    val link: String? = null
)

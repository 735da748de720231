package app.belrenia.android.network.response

data class ErrorBody(
    val message : String? = null
)

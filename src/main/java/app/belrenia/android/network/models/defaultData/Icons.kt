package app.belrenia.android.network.models.defaultData

data class Icons(
    val bold     : String? = null,
    val light    : String? = null,
    val regular  : String? = null,
    val flaticon : String? = null
)

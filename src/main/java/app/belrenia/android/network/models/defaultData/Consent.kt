package app.belrenia.android.network.models.defaultData

data class Consent(
    val background : String? = null
)

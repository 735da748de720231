package app.belrenia.android.network.models.defaultData

data class LanguageSupportFeature(
    val status : Int? = null
)

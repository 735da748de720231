package app.belrenia.android.network.models.defaultData

data class CountriesFlagUrl(
    val flag_url : String? = null
)

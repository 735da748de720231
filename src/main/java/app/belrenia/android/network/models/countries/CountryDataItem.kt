package app.belrenia.android.network.models.countries

data class CountryDataItem(
    val code: String = "",
    val name: String = "",
    val states: List<State> = emptyList()
)

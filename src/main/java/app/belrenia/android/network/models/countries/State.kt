package app.belrenia.android.network.models.countries

data class State(
    val code: String = "",
    val name: String = ""
)

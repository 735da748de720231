package app.belrenia.android.network.models.order

data class MetaData(
    val display_key: String? = null,
    val display_value: String? = null
)

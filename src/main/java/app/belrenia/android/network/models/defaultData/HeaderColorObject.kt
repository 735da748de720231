package app.belrenia.android.network.models.defaultData

data class HeaderColorObject(
    val app_data : AppDataHeader? = null
)

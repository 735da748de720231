package app.belrenia.android.network.models.defaultData

data class AppIcon(
    val display : String? = null
)

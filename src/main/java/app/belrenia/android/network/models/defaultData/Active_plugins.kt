package app.belrenia.android.network.models.defaultData

data class Active_plugins(
    val plugin : String? = null
)

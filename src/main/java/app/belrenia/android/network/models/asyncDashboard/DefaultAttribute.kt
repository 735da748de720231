package app.belrenia.android.network.models.asyncDashboard

data class DefaultAttribute(
    val name   : String? = null,
    val option : String? = null
)

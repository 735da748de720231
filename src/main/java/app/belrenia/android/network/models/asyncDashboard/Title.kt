package app.belrenia.android.network.models.asyncDashboard

data class Title(
    val rendered : String? = null
)

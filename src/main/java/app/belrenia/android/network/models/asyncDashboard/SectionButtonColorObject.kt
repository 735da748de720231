package app.belrenia.android.network.models.asyncDashboard

data class SectionButtonColorObject(
    val app_data : AppData? = null
)

package app.belrenia.android.network.models.asyncDashboard

import java.io.Serializable

data class SectionButtonColorObject(
    val app_data : AppData? = null
) : Serializable

package app.belrenia.android.network.models.asyncDashboard

import java.io.Serializable

data class DashboardDataItem(
    val enable   : Int?        = null,
    val position : Int         = 0,
    val label    : String?     = null,
    val style    : Style       = Style(),
    val value    : List<Value> = emptyList()
) : Serializable

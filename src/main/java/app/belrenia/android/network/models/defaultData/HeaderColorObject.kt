package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class HeaderColorObject(
    val app_data : AppDataHeader? = null
) : Serializable

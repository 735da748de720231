package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class CustomerSupportModule(
    val module        : String?     = null,
    val module_status : Int?        = null,
    val module_data   : ModuleData? = null
) : Serializable

package app.belrenia.android.network.models.defaultData

data class CustomerSupportModule(
    val module        : String?     = null,
    val module_status : Int?        = null,
    val module_data   : ModuleData? = null
)

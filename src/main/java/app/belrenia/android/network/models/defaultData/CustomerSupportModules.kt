package app.belrenia.android.network.models.defaultData

data class CustomerSupportModules(
    val status      : Int?                         = null,
    val data        : List<CustomerSupportModule>? = null,
    val chatSetting : ChatSetting?                 = null
)

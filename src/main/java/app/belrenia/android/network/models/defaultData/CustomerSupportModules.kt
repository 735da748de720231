package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class CustomerSupportModules(
    val status      : Int?                         = null,
    val data        : List<CustomerSupportModule>? = null,
    val chatSetting : ChatSetting?                 = null
) : Serializable

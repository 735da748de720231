package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class AccountSetting(
    val id    : String? = null,
    val value : String? = null
) : Serializable

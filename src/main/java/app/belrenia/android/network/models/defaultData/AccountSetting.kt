package app.belrenia.android.network.models.defaultData

data class AccountSetting(
    val id    : String? = null,
    val value : String? = null
)

package app.belrenia.android.network.models.settings

data class SettingsDataItem(
    val id: String? = null,
    // a string or a list of strings
    val value: Any? = null,
    val options: SettingOptions? = null
)

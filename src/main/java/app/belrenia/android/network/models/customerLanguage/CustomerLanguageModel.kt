package app.belrenia.android.network.models.customerLanguage

data class CustomerLanguageModel(
    val name: String = "",
    val title: String = "",
    val code: String = "",
    val systemCode: String = "",
    var checked: Boolean = false
) {
    val isChecked: Boolean
        get() = checked
}

package app.belrenia.android.network.models.checkoutFields

data class MultipleOptionData(
    val name: String = "",
    var isSelected: Boolean = false
) {
    // Kotlin callers use both `isSelected = x` and `setSelected(x)`
    @JvmName("select")
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }
}

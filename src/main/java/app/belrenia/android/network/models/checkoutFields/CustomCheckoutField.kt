package app.belrenia.android.network.models.checkoutFields

import android.content.Context

data class CustomCheckoutField(
    val field_name: String? = null,
    val type: String? = null,
    val label: String? = null,
    val placeholder: String? = null,
    val required: Boolean = false,
    val validate: List<String>? = null,
    val options: List<String>? = null,
    var userInput: String? = null
) {
    // Kotlin callers use both `userInput = x` and `setUserInput(x)`
    @JvmName("updateUserInput")
    fun setUserInput(input: String?) {
        userInput = input
    }

    // Label shown for the field: the store's label, else a string resource named after the field, else its key
    fun getCustomField(context: Context): CustomField {
        val key = field_name.orEmpty()
        val resId = if (key.isEmpty()) 0 else context.resources.getIdentifier(key, "string", context.packageName)
        val name = label?.takeIf { it.isNotEmpty() } ?: if (resId != 0) context.getString(resId) else key
        return CustomField(name, type.orEmpty())
    }

    data class CustomField(
        val fieldName: String = "",
        val fieldType: String = ""
    )
}

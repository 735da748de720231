/*
 * Writes each string it receives into the wrapped checkout field's userInput, replacing any
 * earlier value.
 */
package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

class CustomFieldInputHandler2 (private val customField: CustomCheckoutField) :
    (String) -> Unit {
    override fun invoke(data: String) {
        customField.userInput = data
    }
}

/*
 * Stores each string it receives as the field's userInput and replaces the previous value.
 */
package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

class CustomFieldInputCallback(val field: CustomCheckoutField) : (String) -> Unit {
    override fun invoke(data: String) {
        field.userInput = data
    }
}

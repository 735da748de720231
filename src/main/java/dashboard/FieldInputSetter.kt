/*
 * Adapts a checkout field into a String callback that stores each received value as its userInput.
 */
package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

class FieldInputSetter(private val field: CustomCheckoutField) : (String) -> Unit {
    override fun invoke(data: String) {
        field.userInput = data
    }
}

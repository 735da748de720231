/*
 * Stores each received string as the checkout field's userInput, overwriting what was held before.
 */
package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

class CustomFieldInputSetter(private val customField:CustomCheckoutField) :
    (String) -> Unit {
    override fun invoke(data: String) {
        customField.userInput = data
    }

}

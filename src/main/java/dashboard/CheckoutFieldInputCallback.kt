/*
 * Stores each string it receives as the user input of its checkout field.
 */
package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputCallback(val field: CustomCheckoutField) : (String) -> Unit {
    override fun invoke(data: String) {
        field.userInput = data
    }
}

/*
 * Callback that stores each string it receives as its field's user input.
 */
package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputHandler2(val field: CustomCheckoutField) : Function1<String, Unit> {
    override fun invoke(userInput: String) {
        field.setUserInput(userInput)
    }
}

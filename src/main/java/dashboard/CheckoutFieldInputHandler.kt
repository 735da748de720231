/*
 * Passes each string it is called with to the wrapped checkout field's setUserInput, unchanged.
 */
package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputHandler(private val customField: CustomCheckoutField) : Function1<String, Unit> {
    override operator fun invoke(data: String) {
        customField.setUserInput(data)
    }
}

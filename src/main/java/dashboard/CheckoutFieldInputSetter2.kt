/*
 * Same as its twin binder: each string it receives goes to the captured field's setUserInput.
 */
package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputSetter2 (
    private val field: CustomCheckoutField
): (String) -> Unit {

    override fun invoke(data: String) {
        field.setUserInput(data)
    }
}

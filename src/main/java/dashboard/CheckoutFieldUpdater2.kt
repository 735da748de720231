/*
 * Callback that stores the given text as the checkout field's userInput, replacing any earlier
 * value.
 */
package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldUpdater2(
    private val field: CustomCheckoutField
) : Function1<String, Unit> {

    override fun invoke(data: String) {
        field.userInput = data
    }
}

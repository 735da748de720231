package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

/**
 * Function that sets user input for a checkout field.
 *
 * @param field The CustomCheckoutField object for which user input is to be set.
 */
class CheckoutFieldInputSetter(private val field: CustomCheckoutField) : (String) -> Unit {
    override fun invoke(data: String) {
        field.userInput = data
    }
}

package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

/**
 * Function to handle user input for a checkout field.
 *
 * @param field The CustomCheckoutField associated with the user input.
 */
class CheckoutFieldInputBinder(private val field: CustomCheckoutField) : (String) -> Unit {
    override fun invoke(userInput: String) {
        field.userInput = userInput
    }
}

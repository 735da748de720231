package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

/** Stores typed text into the custom checkout field. */
class CheckoutFieldInputListener(val field: CustomCheckoutField) : Function1<String, Unit> {
    override fun invoke(text: String) {
        field.setUserInput(text)
    }
}

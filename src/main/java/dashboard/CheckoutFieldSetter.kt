package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldSetter(private val checkoutField: CustomCheckoutField) : (String) -> Unit {
     override fun invoke(data: String) {
        checkoutField.userInput = data
    }
}

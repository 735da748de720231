package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField
import kotlin.jvm.internal.Lambda

/**
 * Stores each string it receives as the user input of the checkout field it was built with,
 * overwriting earlier input.
 */
class CheckoutFieldInputUpdater(private val checkoutField: CustomCheckoutField) :
    Lambda<Unit>(1), Function1<String, Unit> {

    override operator fun invoke(data: String) {
        checkoutField.userInput = data
    }
}

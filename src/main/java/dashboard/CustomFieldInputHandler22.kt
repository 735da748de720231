/*
 * Input callback that passes each entered string unchanged to the checkout field it was built
 * with.
 */
package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

class CustomFieldInputHandler22(
    private val checkoutField: CustomCheckoutField
): (String) -> Unit {
    override fun invoke(data: String) {
        checkoutField.setUserInput(data)
    }
}

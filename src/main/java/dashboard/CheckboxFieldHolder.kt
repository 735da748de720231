/*
 * Callback that stores each string it receives as the given checkout field's userInput.
 */
package dashboard

import app.belrenia.android.network.models.checkoutFields.CustomCheckoutField

class CheckboxFieldHolder(private val field: CustomCheckoutField) :
    (String) -> Unit {
    override fun invoke(data: String) {
        field.userInput = data
    }
}

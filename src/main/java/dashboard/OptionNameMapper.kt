/*
 * Maps a checkout MultipleOptionData to its name, usable as a function value.
 */
package dashboard

import app.belrenia.android.network.models.checkoutFields.MultipleOptionData

object OptionNameMapper : (MultipleOptionData) -> String? {
    override fun invoke(option: MultipleOptionData): String? = option.name
}

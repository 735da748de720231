/*
 * Matches a country item whose code equals the value currently held in the shared reference, which
 * is read at each call.
 */
package dashboard

import app.belrenia.android.network.models.countries.CountryDataItem
import kotlin.jvm.internal.Ref

class CountryCodeMatcher4(
    private val countryCode: Ref.ObjectRef<String?>
): (CountryDataItem) -> Boolean {
    override fun invoke(item: CountryDataItem): Boolean {
        return item.code == countryCode.element
    }
}

package dashboard

import app.belrenia.android.network.models.countries.CountryDataItem
import kotlin.jvm.internal.Ref.ObjectRef

// Tells whether a country's code equals the captured country code
class CountryCodeMatcher2(private val countryCode: ObjectRef<String>) : Function1<CountryDataItem, Boolean> {
    override operator fun invoke(it: CountryDataItem): Boolean {
        val code = it.code
        return code == countryCode.element
    }
}

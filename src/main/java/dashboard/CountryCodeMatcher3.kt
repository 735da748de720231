package dashboard

import app.belrenia.android.network.models.countries.CountryDataItem

/** Matches a country whose code equals the given one. */
class CountryCodeMatcher3(val countryCode: String) : Function1<CountryDataItem, Boolean> {
    override fun invoke(item: CountryDataItem): Boolean {
        return item.code == countryCode
    }
}

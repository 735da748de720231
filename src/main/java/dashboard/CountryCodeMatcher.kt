package dashboard

import app.belrenia.android.network.models.countries.CountryDataItem

/**
 * Matches a country item whose code equals the given code.
 */
class CountryCodeMatcher(val code: String) : (CountryDataItem) -> Boolean {
    override fun invoke(item: CountryDataItem): Boolean = (item.code == code)
}

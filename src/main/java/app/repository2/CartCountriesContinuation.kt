/*
 * When invoked, fetches CountryData for id through getCountries, using the repository's token-free
 * buildParams() output as the second argument.
 */
package app.repository2

import app.belrenia.android.network.models.countries.CountryData

class CartCountriesContinuation(private val repository: CartRepository, private val id: String) : suspend () -> CountryData {
    override suspend fun invoke(): CountryData {
        return repository.apiInterface.getCountries(id, repository.buildParams())
    }
}

/*
 * Fetches country data for a country code when invoked, using the profile repository's API and
 * token-free default headers.
 */
package app.repository2

import app.belrenia.android.network.models.countries.CountryData

class GetAllCountriesCall(
    private val repository: ProfileRepository,
    private val countryCode: String
) : suspend () -> CountryData {
    override suspend operator fun invoke() = repository.api.getCountries(
        countryCode, repository.defaultHeaders()
    )
}

package app.repository2

class GetAllCountriesCall(
    private val repository: ProfileRepository,
    private val countryCode: String
) {
    suspend operator fun invoke() = repository.api.getCountries(
        countryCode, repository.defaultHeaders()
    )
}

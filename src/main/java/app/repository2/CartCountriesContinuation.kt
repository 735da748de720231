package app.repository2

suspend fun CartRepository.getAllCountries(id: String): CountriesStates {
    return apiInterface.getCountries(id, buildParams())
}

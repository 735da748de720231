/*
 * Fetches all countries for a language through safeApiCall and publishes the ApiResult in
 * countryLiveData.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.GetAllCountriesCall

suspend fun getCountryData(vm: ProfileViewModel, language: String) {
    vm.countryLiveData.value = BasePresenter.safeApiCall(GetAllCountriesCall(vm.profileRepository, language))
}

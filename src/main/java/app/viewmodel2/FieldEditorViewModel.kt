/*
 * Holds checkout field results and a country list paired with a selected country name, and looks
 * up that country's states from the list. _countryData must be assigned before the lookup can
 * return any states.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ApiResult
import repository.CheckoutFieldsRepository
import app.belrenia.android.network.models.checkoutFields.CheckoutFieldData
import app.belrenia.android.network.models.countries.CountryDataItem
import app.belrenia.android.network.models.countries.State

class FieldEditorViewModel(
    val repository: CheckoutFieldsRepository
) : ViewModel() {

    val checkoutFields = MutableLiveData<ApiResult<CheckoutFieldData?>?>()
    val states = MutableLiveData<ArrayList<State>?>()

    lateinit var _countryData: Pair<List<CountryDataItem>, String>

    fun getStatesForCountry(): Pair<ArrayList<State>?, String> {

        // Before _countryData is assigned, this returns (null, "") rather than throwing
        // UninitializedPropertyAccessException.
        if (!::_countryData.isInitialized) return Pair(null, "")

        val countryName = _countryData.second

        // Countries are matched by exact name, and only the first match's states are used. For
        // example, a list [A, B] with the name "B" yields B's states paired with "B".
        val states = _countryData.first
            .filter { it.name == countryName }

        return if (states.isNotEmpty()) {
            Pair(states.first().states as ArrayList<State>, countryName)
        } else {
            Pair(null, countryName)
        }
    }
}

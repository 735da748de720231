/*
 * Observes API results and saves a successful payload as the country list in app preferences,
 * using the host fragment's context.
 */
package dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.belrenia.android.network.models.countries.CountryDataItem
import app.repository.ApiResult
import app.repository.AppPrefs

class SaveCountriesObserver(private val host: Fragment) : Observer<ApiResult<Any>> {

    override fun onChanged(value: ApiResult<Any>) {
        when (value) {
            is ApiResult.Success -> {

                val countryList = value.value
                // The payload is typed Any, so a success must carry a CountryDataItem list,
                // delivered while the host fragment is attached.
                @Suppress("UNCHECKED_CAST")
                AppPrefs.getInstance().saveAllCountries(host.requireContext(), countryList as MutableList<CountryDataItem>)

            }

            else -> Unit

        }
    }
}

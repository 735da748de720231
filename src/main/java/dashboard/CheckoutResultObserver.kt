package dashboard

import androidx.lifecycle.Observer
import app.repository.ApiResult
import app.repository.AppPrefs

class CheckoutResultObserver(private val host: SelectedVariationFragment) : Observer<ApiResult<Any>> {

    override fun onChanged(value: ApiResult<Any>) {
        when (value) {
            is ApiResult.Success -> {

                val countryList = value.value
                AppPrefs.getInstance().saveAllCountries(host.requireContext(), countryList as List<Any>)

            }

            else -> Unit

        }
    }
}

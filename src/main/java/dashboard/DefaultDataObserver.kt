/*
 * Handles the outcome of a default-data request for GettingStartedFragment. A success is cast to
 * DefaultData and passed to handleDefaultData. A network failure shows the progress bar. If a
 * connection is available, it then requests the default endpoint again and observes
 * secondaryDefaultData with RetryDataObserver. Otherwise it passes the data cached in AppPrefs to
 * the fragment. Any other failure shows an error toast and hides the progress bar.
 */
package dashboard

import ads.ShopHelper
import utils.ViewUtils
import android.view.View
import androidx.lifecycle.Observer
import app.belrenia.android.R
import app.belrenia.android.network.models.defaultData.DefaultData
import app.databinding.DefaultDataBinding
import app.repository.ApiResult
import app.repository.AppPrefs
import app.viewmodel2.AppConfigViewModel
import config.ApiConfig

class DefaultDataObserver(
    private val fragment: GettingStartedFragment
) : Observer<ApiResult<*>?> {
    override fun onChanged(value: ApiResult<*>?) {
        // A null result is ignored, so nothing changes on screen.
        value?.let {
            when (it) {
                is ApiResult.Success -> {
                    // The cast assumes the success value is DefaultData; any other type throws
                    // ClassCastException.
                    val r = it.value as DefaultData
                    fragment.handleDefaultData(r)
                }

                is ApiResult.Failure -> {
                    if (it.isNetworkError) {
                        val binding1 = fragment.binding as DefaultDataBinding
                        binding1.progressBar.visibility = View.VISIBLE
                        // The retry observer is bound to viewLifecycleOwner, so it stops receiving
                        // results once the fragment's view is destroyed.
                        if (ShopHelper.isNetworkAvailable(fragment.requireContext())) {
                            (fragment.viewModel as AppConfigViewModel)
                                .getWcDefaultData(ApiConfig.baseUrl + "/api/wc/default")
                            (fragment.viewModel as AppConfigViewModel)
                                .secondaryDefaultData
                                .observe(fragment.viewLifecycleOwner,
                                    RetryDataObserver(fragment))
                        } else {
                            // Offline: fall back to the cached default data
                            AppPrefs.getInstance().run {
                                // Whatever the cache returns goes straight to handleDefaultData,
                                // with no check in this observer.
                                val data = AppPrefs.getDefaultDataOrNull(fragment.requireContext())
                                fragment.handleDefaultData(data)
                            }

                        }
                    } else {
                        fragment.getString(R.string.some_error_occured)
                            .let { it1 -> ViewUtils.showToast(fragment, it1) }
                        val binding1 = fragment.binding as DefaultDataBinding
                        ViewUtils.hide(binding1.progressBar)
                    }
                }
            }
        }
    }
}

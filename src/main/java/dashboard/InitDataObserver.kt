/*
 * Decides on the splash screen whether cached default data can be reused or must be fetched again.
 * On a successful init result it compares the timestamp saved in CMS_SHARED_PREFERENCES with the
 * fresh init_updated_at; a match plus non-empty cached default_data applies the cache through the
 * owning SplashFragment. Any other success stores the new timestamp and calls fetchDefaultData,
 * and a failed result fetches straight away.
 */
package dashboard

import androidx.lifecycle.Observer
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.initData.InitData
import app.repository.ApiResult
import app.repository.AppPrefs
import ads.ViewModelUtils

internal class InitDataObserver(
    private val owner: SplashFragment
) : Observer<ApiResult<Any>?> {

    override fun onChanged(result: ApiResult<Any>?) {
        // Null emissions are ignored, so neither applying nor fetching happens.
        if (result != null) {
            if (result is ApiResult.Success) {
                val context = owner.requireContext()
                val savedTimestamp = context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                    .getString("init_timestamp", "").toString()
                // The cast expects every success here to carry InitData; any other value throws
                // ClassCastException.
                val initData = result.value as InitData
                if (savedTimestamp == initData.init_updated_at) {
                    val requireContext = owner.requireContext()
                    if (requireContext.getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                            .getString("default_data", "").toString().length > 0
                    ) {
                        // Ensures AppPrefs.instance is set before reading the cached defaults.
                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = AppPrefs()
                        }
                        val data: DefaultData = AppPrefs.getDefaultData(owner.requireContext())
                        owner.applyDefaultData(data)
                        return
                    }
                }
                // Init data changed (or no cached defaults): remember the new timestamp and reload
                ViewModelUtils.saveString(owner.requireContext(), "init_timestamp", initData.init_updated_at)
                owner.fetchDefaultData()
            } else {
                owner.fetchDefaultData()
            }
        }
    }
}

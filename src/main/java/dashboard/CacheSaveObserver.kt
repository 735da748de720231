/*
 * Observes an API result and, on success, saves the result value as JSON through
 * AppPrefs.saveSettingsData and then runs onSuccess. Every other result is ignored.
 */
package dashboard

import androidx.lifecycle.Observer
import app.repository.ApiResult
import app.repository.AppPrefs
import com.google.gson.Gson

class CacheSaveObserver(
    private val fragment: SplashFragment,
    private val onSuccess: () -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // A null value returns early, while a value that is not an ApiResult throws
        // ClassCastException.
        val result = value as ApiResult<*>? ?: return
        with(fragment) {
            when (result) {
                is ApiResult.Success -> {
                    // Creates the shared AppPrefs instance on first use.
                    if (AppPrefs.instance == null) {
                        AppPrefs.instance = AppPrefs()
                    }
                    val instance = AppPrefs.instance
                    requireContext().also { instance!!.saveSettingsData(it,
                        Gson().toJson(result.value)
                    ) }
                    onSuccess()
                }
                else -> Unit
            }
        }
    }
}

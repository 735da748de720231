/*
 * Fetches dashboard data for a cookie on viewModelScope and saves it to AppPrefs, posting nothing
 * to LiveData.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.base.BasePresenter
import app.repository.ApiResult
import app.repository2.SplashDashboardFetch
import app.repository.AppPrefs
import kotlinx.coroutines.launch

fun AppConfigViewModel.getAsyncDashboard(
    cookie: String
) {
    viewModelScope.launch {
        val result = BasePresenter.execute(SplashDashboardFetch(repository, cookie))
        // Only a Success is saved; any other result is dropped silently, so the stored data stays
        // as it was.
        if (result is ApiResult.Success) {
            AppPrefs.saveDashboardData(app, result.value)
        }
    }
}

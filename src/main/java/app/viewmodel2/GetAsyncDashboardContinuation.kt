package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.repository.ApiResult
import app.repository.AppPrefs
import kotlinx.coroutines.launch

fun SplashViewModel.getAsyncDashboard(
    cookie: String
) {
    viewModelScope.launch {
        val result = repository.getSplashDashboard(cookie)
        if (result is ApiResult.Success) {
            AppPrefs.instance!!.saveDashboardData(context, result.value)
        }
    }
}

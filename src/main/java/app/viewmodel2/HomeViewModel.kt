/*
 * Holds the repository and dashboardLiveData, which AsyncDashboardCoroutine fills with the
 * dashboard fetch result.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.asyncDashboard.DashboardData
import app.repository.ApiResult
import app.repository2.HomeRepository

class HomeViewModel(val repository: HomeRepository): ViewModel() {

    val dashboardLiveData = MutableLiveData<ApiResult<DashboardData>>()
}

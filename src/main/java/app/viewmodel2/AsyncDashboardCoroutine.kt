package app.viewmodel2

import app.repository2.HomeDashboardFetch
import app.base.BasePresenter

class AsyncDashboardCoroutine(
    private val viewModel: HomeViewModel,
    private val key: String
) {

    suspend fun run() {

        viewModel.dashboardLiveData.value = BasePresenter.execute(
            HomeDashboardFetch(viewModel.repository, key))
    }

}

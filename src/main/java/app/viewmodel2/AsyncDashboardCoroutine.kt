/*
 * Runs a HomeDashboardFetch with the view model's repository and key through
 * BasePresenter.execute, stores the result in dashboardLiveData, and can be used as a launch block
 * through invoke.
 */
package app.viewmodel2

import app.repository2.HomeDashboardFetch
import app.base.BasePresenter
import kotlinx.coroutines.CoroutineScope

class AsyncDashboardCoroutine(
    private val viewModel: HomeViewModel,
    private val key: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        viewModel.dashboardLiveData.value = BasePresenter.execute(
            HomeDashboardFetch(viewModel.repository, key))
    }

}

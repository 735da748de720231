/*
 * Loads dashboard data for the home screen through a callable suspend object. Each invoke issues
 * one getDashboard request to the fixed url.
 */
package app.repository2

import app.belrenia.android.network.models.asyncDashboard.DashboardData

class HomeDashboardFetch (
    private val repository: HomeRepository,
    private val url: String
) : suspend () -> DashboardData {
    override suspend operator fun invoke() = repository.apiInterface.getDashboard(url, repository.getHeaders())
}

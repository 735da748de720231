/*
 * Loads dashboard data for the splash screen through a callable suspend object. Each invoke makes
 * one getDashboard request to the stored url.
 */
package app.repository2

import app.belrenia.android.network.models.asyncDashboard.DashboardData

class SplashDashboardFetch (
    private val repository: ApiBackedRepository,
    private val url: String
) : suspend () -> DashboardData {
    override suspend operator fun invoke() = repository.apiService.getDashboard(url,repository.getHeaders())
}

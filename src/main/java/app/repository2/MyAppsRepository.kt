/*
 * Holds the ApiService and builds the header map for admin requests such as logout.
 */
package app.repository2

import app.repository.ApiService
import app.util.ApiConstants
import app.base.BasePresenter

class MyAppsRepository(val api: ApiService) : BasePresenter() {

    /**
     * Returns a new map on every call, so callers may change it freely; the bearer token is read
     * from ApiConstants each time.
     */
    fun buildHeaders(): HashMap<String, String> {
        return HashMap<String, String>().also {
            it["Authorization"] = "Bearer ${ApiConstants.adminToken}"
            it["key"] = "YOUR_API_KEY"
            it["Content-Type"] = "application/json"
            it["X-App-Device-Type"] = "Android"
        }
    }
}

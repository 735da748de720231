/*
 * Holds the v1 and v2 route names and status flags for the pages endpoint, and turns them into a
 * full request URL based on the global ApiConfig switch and this endpoint's v2 status.
 */
package app.belrenia.android.network.models.defaultData

import config.ApiConfig
import java.io.Serializable

data class ApiAmsWcGetPages(
    val v1_route: String? = null,
    val v1_status: Int? = 0,
    val v2_route: String = "",
    val v2_status: Int? = 0
) : Serializable {
    val apiUrl: String
        get() {
            val r = "custom-posts"
            // The v2 base URL is used only when useNewApi is on and v2_status equals 1; v2_status
            // 0 selects the v1 branch even when useNewApi is on.
            return if (ApiConfig.useNewApi && v2_status?.equals(1)!!) {
                if (v2_route.isNotEmpty()) {
                    ApiConfig.apiV2BaseUrl + "/" + v2_route
                } else {
                    // If v2 is chosen but v2_route is empty, the v1 route goes after the v2 base
                    // URL, or "custom-posts" when v1_route is null.
                    ApiConfig.apiV2BaseUrl + "/" + (v1_route ?: r)
                }
            } else {
                ApiConfig.apiV1BaseUrl + "/" + (v1_route ?: r)
            }
        }
}

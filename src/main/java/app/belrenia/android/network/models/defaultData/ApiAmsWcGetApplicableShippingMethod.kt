/*
 * Holds the route and status pair for the applicable shipping method endpoint, and builds its URL
 * from ApiConfig each time apiUrl is read.
 */
package app.belrenia.android.network.models.defaultData

import config.ApiConfig
import java.io.Serializable

data class ApiAmsWcGetApplicableShippingMethod(
    val v1_route: String = "",
    val v1_status: Int? = 0,
    val v2_route: String="",
    val v2_status: Int?=0
): Serializable{
    // Uses the v2 route when v2 is enabled and active for this endpoint, otherwise the v1 route.
    val apiUrl: String get() {
        var url=""
        var default = "verify-cart-items"
        if (ApiConfig.isV2){
            if (v2_status?.equals(1)!!)  {
                // For example, isV2 true, v2_status 1 and both routes empty give
                // v2BaseUrl/verify-cart-items, because ifEmpty replaces an empty v1_route, not
                // only a null one.
                url = if(v2_route.length>0) {
                    "${ApiConfig.v2BaseUrl}/${v2_route}"
                }else{
                    "${ApiConfig.v2BaseUrl}/${v1_route.ifEmpty { default }}"
                }
            }else {
                url = "${ApiConfig.v1BaseUrl}/${v1_route.ifEmpty { default }}"
            }
        }else{
            url = "${ApiConfig.v1BaseUrl}/${v1_route.ifEmpty { default }}"
        }

        return url
    }
}

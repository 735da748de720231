/*
 * Resolves the all-categories endpoint URL. Unlike the other route models, v1_route is non-null
 * here, and an empty string selects the default path.
 */
package app.belrenia.android.network.models.defaultData

import config.ApiConfig
import java.io.Serializable

data class ApiAmsWcGetAllCategories(
    val v1_route: String = "",
    val v1_status: Int? = 0,
    val v2_route: String = "",
    val v2_status: Int? = 0
) : Serializable {
    val apiUrl: String
        get() {
            return if (ApiConfig.useV2Api && v2_status?.equals(1)!!) {
                // An empty v2_route reuses v1_route under the v2 base. When both are empty, the
                // result is v2BaseUrl/products/all-categories.
                if (v2_route.isNotEmpty()) "${ApiConfig.v2BaseUrl}/$v2_route" else "${ApiConfig.v2BaseUrl}/${v1_route.ifEmpty { "products/all-categories" }}"
            } else {
                "${ApiConfig.v1BaseUrl}/${v1_route.ifEmpty { "products/all-categories" }}"
            }
        }
}

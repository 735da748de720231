/*
 * Holds shipping-method route and status values for v1 and v2, and builds no URL.
 */
package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class ApiAmsWcGetAllShippingMethods(
    val v1_route: String? = "",
    val v1_status: Int? = 0,
    val v2_route: String?="",
    val v2_status: String?=""
): Serializable{

}

package app.belrenia.android.network.models.defaultData

import config.ApiConfig
import java.io.Serializable

data class ApiAmsWcPostCreateGuestOrder(
    val v1_route: String? = null,
    val v1_status: Int? = 0,
    val v2_route: String = "",
    val v2_status: Int? = 0
) : Serializable {
    val apiUrl: String
        get() =
            if (ApiConfig.isApiV2 && v2_status == 1) {
                if (v2_route.isNotEmpty()) "${ApiConfig.apiV2BaseUrl}/$v2_route" else "${ApiConfig.apiV2BaseUrl}/${v1_route ?: "orders/guest"}"
            } else
                "${ApiConfig.apiV1BaseUrl}/${v1_route ?: "orders/guest"}"
}

/*
 * Serializable colour holder whose app_data defaults to a new App_data rather than null.
 */
package app.belrenia.android.network.models.defaultData

import java.io.Serializable

data class MenuColorObject(

    val app_data    : App_data? = App_data(),
    val portal_data : String?   = ""

) : Serializable

/*
 * Serializable module settings in which nine strings default to empty and one Int defaults to 0;
 * as a plain class rather than a data class, it has no generated equals, copy or toString.
 */
package app.belrenia.android.network.models.defaultData

import java.io.Serializable

class ModuleData(
    val module_app_id: String? = "",
    val module_client_id: String? = "",
    val module_url: String? = "",
    val module_licence_id: String? = "",
    val module_group_id: String? = "",
    val module_account_key: String? = "",
    val android_app_id: String? = "",
    val android_api_key: String? = "",
    val module_script: String? = "",
    val show_chat_on_all_screen: Int? = 0
) : Serializable

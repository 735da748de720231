/*
 * Pairs an optional app_data, null by default, with a required portal_data string, and is
 * Serializable.
 */
package app.belrenia.android.network.models.asyncDashboard

import java.io.Serializable

data class CategoriesSolidBgColorObject(
       val app_data:AppData? =null,
       val portal_data:String
) : Serializable

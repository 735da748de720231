/*
 * Pairs a required app_data with a portal_data string; Serializable, so serializing it fails
 * unless AppData is serializable too.
 */
package app.belrenia.android.network.models.asyncDashboard

import java.io.Serializable

data class BlogCategoriesTextColorObject(
       val app_data:AppData,
       val portal_data:String
) : Serializable

/*
 * Holds a category's numeric id, name and slug; data-class equality compares all three fields.
 */
package app.belrenia.android.network.models.asyncDashboard

import java.io.Serializable

data class Category(
       val id:Int,
       val name:String,
       val slug:String
) : Serializable

/*
 * Holds an alpha Float and a hex string that defaults to empty but may also be null.
 */
package app.belrenia.android.network.models.asyncDashboard

import java.io.Serializable

data class Color(
       val alpha:Float,
       val hex:String? =""
) : Serializable

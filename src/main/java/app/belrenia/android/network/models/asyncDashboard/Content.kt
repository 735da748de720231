/*
 * Holds a rendered string and a protected flag, which needs backticks because protected is a
 * Kotlin keyword.
 */
package app.belrenia.android.network.models.asyncDashboard

data class Content(
       val `protected`:Boolean,
       val rendered:String
)

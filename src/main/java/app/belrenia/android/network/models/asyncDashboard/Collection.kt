/*
 * Wraps a single href string and is not Serializable.
 */
package app.belrenia.android.network.models.asyncDashboard

data class Collection(
       val href:String
)

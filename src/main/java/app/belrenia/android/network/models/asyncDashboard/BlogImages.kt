/*
 * Holds two strings, large and medium; unlike most of its neighbours, it is not Serializable.
 */
package app.belrenia.android.network.models.asyncDashboard

data class BlogImages(
       val large:String,
       val medium:String
)

/*
 * Holds an href, a name and a templated flag; data-class equality compares all three.
 */
package app.belrenia.android.network.models.asyncDashboard

data class Cury(
       val href:String,
       val name:String,
       val templated:Boolean
)

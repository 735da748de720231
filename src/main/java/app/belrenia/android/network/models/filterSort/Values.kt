/*
 * One filter option; isSelected starts false and is mutable, so selection can be toggled in place.
 */
package app.belrenia.android.network.models.filterSort

data class Values(
    var label: String,
    var values: String,
    var term_id: Int,
    var count: Int,
    var isSelected: Boolean = false
)

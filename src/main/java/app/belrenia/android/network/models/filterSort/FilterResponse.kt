/*
 * Holds one filter group: its id, its label and its list of selectable values.
 */
package app.belrenia.android.network.models.filterSort

import java.util.ArrayList

data class FilterResponse(
    var id: String,
    var label: String,
    var values: ArrayList<Values>
)

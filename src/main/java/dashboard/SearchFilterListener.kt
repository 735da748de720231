/*
 * Filters a fixed option list as the search text changes. On each change it shows the list and
 * gives the adapter a new list of the options whose name contains the text, ignoring case. Null
 * text becomes an empty string, which every name contains, so all options match. The original
 * items list is never changed.
 */
package dashboard

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.network.models.checkoutFields.MultipleOptionData
import base.BaseAdapter
import java.util.ArrayList

class SearchFilterListener(
    private val recyclerView: RecyclerView,
    private val items: ArrayList<MultipleOptionData>,
    private val adapter: BaseAdapter<MultipleOptionData>
) : SearchView.OnQueryTextListener {

    /**
     * Returning false leaves the submit to the SearchView's default handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        recyclerView.setVisibility(View.VISIBLE)
        adapter.updateList(
            items.filterTo(ArrayList()) { it.name.contains(
                newText ?: "",
                true
            ) }
        )
        return false
    }
}

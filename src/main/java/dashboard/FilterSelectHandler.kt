/*
 * Reacts to a filter being picked: the fragment is switched to that filter's detail list and the
 * tab layout is refreshed. It records the id as the search text and slides the filter list away.
 * It then shows the matching label as the heading and installs a new detail adapter over that
 * filter's values. Finally it posts a delayed rebuild of the tab layout on the main thread.
 */
package dashboard

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.FilterDetailAdapter
import app.belrenia.android.network.models.filterSort.FilterResponse

class FilterSelectHandler(private val fragment: ProductFilterFragment) :
    (FilterResponse) -> Unit {

    override fun invoke(filterResponse: FilterResponse) {
        fragment.searchText = filterResponse.id
        val filterRecyclerView = fragment.binding.filterRecyclerView
        fragment.slideRecyclerView(
            filterRecyclerView, Gravity.START, false
        )
        // toMutableList makes a new list, and that same object becomes both selectedValues and the
        // adapter's data, so changes made through either one are visible to the other.
        val list = filterResponse.values.toMutableList()

        fragment.selectedValues = list

        // The label comes from the first filterResponses entry whose id equals the id just stored;
        // get(0) needs at least one such entry.
        val label = fragment.filterResponses.filter { it.id == fragment.searchText }.get(0).label
        fragment.binding.amsTitleBar.setTitleBarHeading(label)

        fragment.subAdapter = FilterDetailAdapter(
            fragment.requireContext(), list as ArrayList, fragment.filterViewModel.filterNames,
            FilterSelectionHandler(fragment)
        ).also {
            fragment.binding.filterDetailsRecyclerview.layoutManager =
                LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false)
            fragment.binding.filterDetailsRecyclerview.isNestedScrollingEnabled = true
            fragment.binding.filterDetailsRecyclerview.adapter = it
        }
        val handler = Handler(Looper.getMainLooper())
        // Runs setupTabLayout 150 ms later on the main looper, so it happens after this call has
        // returned and after the slide and adapter changes above.
        handler.postDelayed({
            fragment.setupTabLayout()
        }, 150)
    }
}

package dashboard

import app.belrenia.android.network.models.filterSort.Values

/**
 * Function that handles the selection of a filter value.
 *
 * Takes the selected [Values] and a boolean indicating whether the value is selected.
 *
 * @param fragment The [ProductFilterFragment] instance.
 */
class FilterSelectionHandler(private val fragment: ProductFilterFragment) : (Values, Boolean) -> Unit {
    override fun invoke(selectedValue: Values, isSelected: Boolean) {
        if (isSelected) {
            // Add selected filter value to the lists if it's not already present.
            if (!fragment.getFilterViewModel().selectedIds.contains(selectedValue.term_id)) {
                fragment.getFilterViewModel().selectedIds.add(selectedValue.term_id)
                val list = arrayListOf<Int>()
                list.addAll(fragment.getFilterViewModel().selectedIds)
                fragment.getFilterViewModel().selectedValues.add(selectedValue.term_id)

                // If the filter already exists, add the value to the existing list,
                // otherwise create a new list.
                if (fragment.getFilterViewModel().selectedByFilter.containsKey(fragment.searchText)) {
                    fragment.getFilterViewModel().selectedByFilter[fragment.searchText]?.add(selectedValue.term_id)
                } else {
                    fragment.getFilterViewModel().selectedByFilter[fragment.searchText] = list
                }
            }
        } else {
            // Remove unselected filter value from the lists.
            fragment.getFilterViewModel().selectedIds.remove(selectedValue.term_id)
            fragment.getFilterViewModel().selectedValues.remove(selectedValue.term_id)
            fragment.getFilterViewModel().selectedByFilter[fragment.searchText]?.remove(selectedValue.term_id)
        }
    }
}

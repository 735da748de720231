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
            if (!fragment.filterViewModel.filterNames.contains(selectedValue.term_id)) {
                fragment.filterViewModel.filterNames.add(selectedValue.term_id)
                val list = arrayListOf<Int>()
                list.add(selectedValue.term_id)
                fragment.filterViewModel.filterValues.add(selectedValue.term_id)

                // If the filter already exists, add the value to the existing list,
                // otherwise create a new list.
                if (fragment.filterViewModel.selectedOptionIndexes.containsKey(fragment.searchText)) {
                    fragment.filterViewModel.selectedOptionIndexes[fragment.searchText]?.add(selectedValue.term_id)
                } else {
                    fragment.filterViewModel.selectedOptionIndexes[fragment.searchText] = list
                }
            }
        } else {
            // Remove unselected filter value from the lists.
            fragment.filterViewModel.filterNames.remove(selectedValue.term_id)
            fragment.filterViewModel.filterValues.remove(selectedValue.term_id)
            fragment.filterViewModel.selectedOptionIndexes[fragment.searchText]?.remove(selectedValue.term_id)
        }
    }
}

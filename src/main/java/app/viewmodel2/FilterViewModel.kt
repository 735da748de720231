/*
 * Filter and sort screen state, shared through one view model. It has plain lists and a map for
 * selections, flags for unsaved and applied changes, and LiveData for the loaded filters, filter
 * events and the chosen sort.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.filterSort.FilterResponse

class FilterViewModel : ViewModel() {

    val filterNames = ArrayList<Int>()
    val filterValues = ArrayList<Int>()
    val selectedOptionIndexes = HashMap<String,ArrayList<Int>>()

    /**
     * Has the same Triple type as filterEvent values.
     */
    var pendingFilter: Triple<String, String, Boolean>? = null

    var hasChanges = false
    var isApplied = false

    val filters = MutableLiveData<List<FilterResponse>>()
    val filterEvent = MutableLiveData<Triple<String, String, Boolean>>()
    val selectedSort = MutableLiveData<String>()
}

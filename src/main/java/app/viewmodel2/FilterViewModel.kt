package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.belrenia.android.network.models.filterSort.FilterResponse

class FilterViewModel : ViewModel() {

    val filterNames = ArrayList<String>()
    val filterValues = ArrayList<String>()
    val selectedOptionIndexes = HashMap<String,List<Int>>()

    var pendingFilter: Triple<String, String, Boolean>? = null

    var hasChanges = false
    var isApplied = false

    val filters = MutableLiveData<List<FilterResponse>>()
    val filterEvent = MutableLiveData<Triple<String, String, Boolean>>()
    val selectedSort = MutableLiveData<String>()
}

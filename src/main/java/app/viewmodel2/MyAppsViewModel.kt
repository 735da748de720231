/*
 * Serves a paged list of apps filtered by searchQuery, and can reload it. The pager factory
 * records each source it builds, so onResume can invalidate that source.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.belrenia.android.network.models.adminLogout.EmptyClass
import app.listeners.AllAppsListener
import app.paging.AllAppsPagingSource
import app.repository.ApiResult
import app.repository2.MyAppsRepository

class MyAppsViewModel(val myAppsRepository: MyAppsRepository) : ViewModel() {
    var searchQuery = ""
    /**
     * Must be set before itemsFlow is first collected, because the factory reads it each time it
     * builds a source.
     */
    lateinit var listener: AllAppsListener
    val logoutLiveData: MutableLiveData<ApiResult<EmptyClass>> = MutableLiveData()

    /**
     * With pageSize 20 and prefetchDistance 1, the next page loads only when the item at index 19
     * of the first 20 is accessed.
     */
    val itemsFlow = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 1
        ),
        pagingSourceFactory = { AllAppsPagingSource(myAppsRepository, searchQuery, listener).also { appsSource = it } }
    ).flow.cachedIn(viewModelScope)

    private var appsSource: AllAppsPagingSource? = null

    /** Loads the apps again, for the current [searchQuery]. */
    fun onResume() {
        // Before any source exists this is null and nothing happens. Otherwise Pager builds a
        // fresh source, which reads searchQuery again.
        appsSource?.invalidate()
    }
}

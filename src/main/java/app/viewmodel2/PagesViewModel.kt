/*
 * Provides paged page-list data from the repository, shaped by query and params, and hands a
 * listener to each paging source.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.belrenia.android.network.models.pagesData.PagesData
import app.listeners.PagesListener
import app.pages.PageListValue
import app.paging.PagesPagingSource
import app.repository.ApiResult
import app.repository2.PageListRepository
import kotlinx.coroutines.flow.Flow

class PagesViewModel(private val repository: PageListRepository) : ViewModel() {
    /**
     * Must be assigned before uiState is collected, because the factory reads it when the first
     * source is built. An unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var listener: PagesListener
    var query : String = ""
    var params: HashMap<String, Any> = HashMap()

    val uiState: Flow<PagingData<PageListValue>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            PagesPagingSource(repository, query, params, listener)
        }
    )
        .flow
        .cachedIn(viewModelScope)

    val pagesResult = MutableLiveData<ApiResult<PagesData>>()


}

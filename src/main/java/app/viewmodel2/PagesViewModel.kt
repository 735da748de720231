package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.belrenia.android.network.models.pagesData.PagesData
import app.listener.PageListener
import app.paging.PagesPagingSource
import app.repository.ApiResult
import app.repository2.PageListRepository
import kotlinx.coroutines.flow.Flow

class PagesViewModel(private val repository: PageListRepository) : ViewModel() {
    lateinit var listener: PageListener
    var query : String = ""
    var params: HashMap<String, Any> = HashMap()

    val uiState: Flow<PagingData<Any>> = Pager(
        config = PagingConfig(),
        pagingSourceFactory = {
            PagesPagingSource(repository, query, params, listener)
        }
    )
        .flow
        .cachedIn(viewModelScope)

    val pagesResult = MutableLiveData<ApiResult<PagesData>>()


}

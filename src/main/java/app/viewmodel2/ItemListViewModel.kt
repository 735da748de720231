package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging.PostPagingSource
import app.repository2.PostListRepository

class ItemListViewModel (
    private val repository: PostListRepository
) : ViewModel() {

    var query: String = ""
    var filters: HashMap<String, Any> = HashMap()

    val state = Pager(
        // Configure how data is loaded by passing additional properties to
        // PagingConfig, such as prefetchDistance.
        PagingConfig(pageSize = 6)
    ) {
        PostPagingSource(repository,query,filters)
    }.flow
        .cachedIn(viewModelScope)
}

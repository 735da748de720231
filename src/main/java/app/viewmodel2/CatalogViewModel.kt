/*
 * Exposes a paged stream of catalog search results, built from the repository together with the
 * current query and params.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.paging.CustomSearchPagingSource
import app.repository2.CustomSearchRepository
import kotlinx.coroutines.flow.Flow

class CatalogViewModel(private val repository: CustomSearchRepository) : ViewModel() {

    var query : String = ""
    var params: HashMap<String, Any> = HashMap()

    /**
     * The factory reads query and params only when Pager builds a new source, so set them before
     * collecting; cachedIn lets collectors share loaded pages.
     */
    val uiState: Flow<PagingData<Any>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            CustomSearchPagingSource(repository, query, params)
        }
    )
        .flow
        .cachedIn(viewModelScope)


}

/*
 * Drives a paged product list. Each time the pager needs a source, filterFlow builds a
 * ProductPagingSource from the current query, filters, defaultData, listener and shipOnBilling,
 * and remembers it in pagingSource. Assigning filters invalidates that source so paging reloads
 * with the new values. Changing query or the other fields alone triggers no reload. The flow is
 * cached in viewModelScope, so collectors share loaded pages.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.filterSort.FilterResponse
import listeners.ProductDetailsListener
import app.paging.ProductPagingSource
import app.repository.ApiResult
import app.repository2.ProductListRepository

class ProductListViewModel(
    val repository: ProductListRepository,
) : ViewModel() {

    var query: String = ""
    /** Query parameters; new ones load the list again from its first page. */
    var filters: HashMap<String, Any> = hashMapOf()
        set(value) {
            field = value
            pagingSource?.invalidate()
        }
    var defaultData: DefaultData? = null
    lateinit var listener: ProductDetailsListener
    var shipOnBilling: Boolean = false
    var order: String? = ""

    /**
     * defaultData must be non-null and listener set before the flow is first collected. Otherwise
     * the factory throws.
     */
    val filterFlow = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            ProductPagingSource(repository, query, filters, defaultData!!, listener, shipOnBilling).also { pagingSource = it }
        }
    ).flow
        .cachedIn(viewModelScope)

    val filterListState = MutableLiveData<ApiResult<List<FilterResponse>>>()

    /**
     * Null until the first source is built, so filters assigned before then invalidate nothing.
     */
    private var pagingSource: ProductPagingSource? = null
}

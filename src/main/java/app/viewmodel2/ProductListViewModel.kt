package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.filterSort.FilterResponse
import app.listener.ProductDetailsListener
import app.paging.ProductPagingSource
import app.repository.ApiResult
import app.repository2.ProductListRepository

class ProductListViewModel(
    val repository: ProductListRepository,
) : ViewModel() {

    var query: String? = ""
    var filters: HashMap<String, Any>? = hashMapOf()
    var defaultData: DefaultData? = null
    lateinit var listener: ProductDetailsListener
    var shipOnBilling: Boolean = false
    var order: String? = ""

    val filterFlow = Pager(
        config = PagingConfig(),
        pagingSourceFactory = { ProductPagingSource(repository, query, filters, defaultData!!, listener, shipOnBilling) }
    ).flow
        .cachedIn(viewModelScope)

    val filterListState = MutableLiveData<ApiResult<List<FilterResponse>>>()
}

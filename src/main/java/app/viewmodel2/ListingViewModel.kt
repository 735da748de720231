package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.listeners.MyOrdersListener
import app.paging.MyOrdersPagingSource
import app.repository2.MyOrdersRepository

class ListingViewModel(val listingRepository: MyOrdersRepository) : ViewModel() {

    val logoutLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var searchQuery = ""
    val filters = HashMap<String, Any>()
    var sortOrder = ""
    lateinit var listener: MyOrdersListener

    val itemsFlow = Pager(
        config = PagingConfig(
            pageSize = 20,
            // a distance of 0 never loads the next page (paging loads only while fewer items than this lie beyond the last seen)
            prefetchDistance = 1
        ),
        pagingSourceFactory = { MyOrdersPagingSource(listingRepository, searchQuery, filters, sortOrder, listener) }
    ).flow.cachedIn(viewModelScope)
}

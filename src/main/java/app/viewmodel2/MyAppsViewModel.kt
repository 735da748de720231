package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.belrenia.android.network.models.adminLogout.EmptyClass
import app.listener.AppsListener
import app.paging.AllAppsPagingSource
import app.repository.ApiResult
import app.repository2.MyAppsRepository

class MyAppsViewModel(val myAppsRepository: MyAppsRepository) : ViewModel() {
    var searchQuery = ""
    lateinit var listener: AppsListener
    val logoutLiveData: MutableLiveData<ApiResult<EmptyClass>> = MutableLiveData()

    val itemsFlow = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 0
        ),
        pagingSourceFactory = { AllAppsPagingSource(myAppsRepository, searchQuery, listener) }
    ).flow.cachedIn(viewModelScope)
}

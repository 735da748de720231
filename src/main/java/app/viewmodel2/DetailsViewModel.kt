/*
 * Loads detail data in two ways: a paged list of related posts shaped by language, params and
 * page, and a one-shot custom API fetch published through LiveData. pageDetail and postDetail are
 * exposed as well, but this class only writes postDetailItem.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.BasePresenter
import app.belrenia.android.network.models.pageDetailResponse.PageDetailResponse
import app.belrenia.android.network.models.postDetailResponse.PostDetailResponse
import app.belrenia.android.network.models.postDetailResponse.PostDetailResponseItem
import app.paging.RelatedPostPagingSource
import app.repository.ApiResult
import app.repository2.CustomApiDataContinuation
import app.repository2.DetailsRepository
import kotlinx.coroutines.launch

class DetailsViewModel (
    val repository: DetailsRepository
): ViewModel() {

    var language: String = ""
    var params : HashMap<String,Any> = HashMap<String,Any>()
    var page: Int = 0

    val pageDetail = MutableLiveData<ApiResult<PageDetailResponse>>()
    val postDetail = MutableLiveData<ApiResult<PostDetailResponse>>()
    val postDetailItem = MutableLiveData<ApiResult<PostDetailResponseItem>>()
    // Initialize PagingSource

    val state = Pager(
        // Configure how data is loaded by passing additional properties to
        // PagingConfig, such as prefetchDistance.
        PagingConfig(pageSize = 6)
    ) {
        // language, params and page are read at the moment Pager creates a source. Assign them
        // before state is first collected; later changes apply only after the source is
        // invalidated.
        RelatedPostPagingSource(repository,language,params,page)
    }.flow
        .cachedIn(viewModelScope)

    fun getCustomApiDetails(value: String){
        viewModelScope.launch{
            val result = BasePresenter.execute(
                CustomApiDataContinuation(repository, value)
            )
            postDetailItem.value = result
        }

    }
}

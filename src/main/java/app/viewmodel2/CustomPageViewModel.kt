/*
 * Fetches custom page lists and blog categories through the repository. Each request runs in its
 * own coroutine and publishes its ApiResult to a separate LiveData for the UI to observe.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.belrenia.android.network.models.customApi.pages.CustomPageList
import app.base.BasePresenter
import app.repository.ApiResult
import app.repository2.CustomPageListCall
import app.repository2.CustomPageRepository
import app.repository2.GetAllBlogCategoriesCall
import kotlinx.coroutines.launch

class CustomPageViewModel(private val repository: CustomPageRepository) : ViewModel() {

    val pageListResult = MutableLiveData<ApiResult<CustomPageList>>()

    fun getPageList(customPageId: String){
        viewModelScope.launch{
            val result = BasePresenter.execute(
                CustomPageListCall(repository, customPageId)
            )
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed.
            // If calls overlap, the last one to finish sets the value.
            pageListResult.value = result
        }
    }

    val blogCategoriesResult = MutableLiveData<ApiResult<CustomPageList>>()
    fun getBlogCategories(paginationUrl: String){
        viewModelScope.launch{
            val result = BasePresenter.execute(
                GetAllBlogCategoriesCall(repository, paginationUrl)
            )
            blogCategoriesResult.value = result
        }
    }



}

/*
 * Exposes custom and blog category results as LiveData. Each method launches a coroutine in
 * viewModelScope that calls a top-level suspend loader, and that loader stores one ApiResult.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.belrenia.android.network.models.blogCategories.BlogCategories
import app.belrenia.android.network.models.customApi.pages.CustomPageList
import app.repository.ApiResult
import app.repository2.CategoryRepository
import kotlinx.coroutines.launch

class CategoryViewModel(val categoryRepository: CategoryRepository) : ViewModel() {

    val customCategoriesLiveData: MutableLiveData<ApiResult<CustomPageList>> = MutableLiveData()
    val blogCategoriesLiveData: MutableLiveData<ApiResult<BlogCategories>> = MutableLiveData()

    /**
     * The url argument is passed on as the language. Each call launches another fetch, so
     * whichever fetch finishes last sets the final value.
     */
    fun customCategories(url: String) {
        viewModelScope.launch { getCustomCategories(this@CategoryViewModel, url) }
    }

    fun blogCategories(url: String) {
        viewModelScope.launch { getBlogCategories(this@CategoryViewModel, url) }
    }
}

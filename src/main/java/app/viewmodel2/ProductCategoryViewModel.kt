/*
 * View model that owns a LiveData of category results, with a fetch method that launches work on
 * viewModelScope.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ApiResult
import app.repository2.CategoryPresenter
import app.belrenia.android.network.models.productCategory.ProductCategoryResponse
import kotlinx.coroutines.launch

class ProductCategoryViewModel (
    val repository: CategoryPresenter
): ViewModel() {

    val categories = MutableLiveData<ApiResult<List<ProductCategoryResponse>>>()

    /**
     * Returns the launched Job, so a caller can cancel or join it. The job is cancelled when the
     * view model is cleared.
     */
    fun fetchCategories(url: String) = viewModelScope.launch { CategoryFetchContinuation(url) }
}

package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ApiResult
import app.repository2.CategoryPresenter
import app.belrenia.android.network.models.productCategory.ProductCategoryResponse

class ProductCategoryViewModel (
    val repository: CategoryPresenter
): ViewModel() {

    val categories = MutableLiveData<ApiResult<List<ProductCategoryResponse>>>()
}

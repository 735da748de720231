package app.repository2

import app.base.BasePresenter
import app.belrenia.android.network.models.productCategory.ProductCategoryResponse
import app.repository.ApiResult
import app.repository.ApiService

/** Repository of the product category screens. */
class CategoryPresenter(val apiService: ApiService) : BasePresenter() {

    /** The category tree (each top category with its children) from [url]. */
    suspend fun AllCategoriesFetchContinuation(url: String): ApiResult<List<ProductCategoryResponse>> =
        execute { apiService.getProductCategories(url, getHeaders()) }
}

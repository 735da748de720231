package app.repository2

import app.base.BasePresenter
import app.repository.ApiService

class ProductDetailsRepository(val apiInterface: ApiService) : BasePresenter() {

    /** One page of the products at [url] (related products), [query] holding per_page and page. */
    suspend fun getRelatedProducts(url: String, query: HashMap<String, Any>) =
        execute { apiInterface.getAsyncDashboardValues(url, getHeaders(), query) }
}

package repository

import app.base.BasePresenter
import app.repository.ApiService

/** The checkout form's fields (billing, shipping and additional) as the store's checkout field editor sets them. */
class CheckoutFieldsRepository(val apiService: ApiService) : BasePresenter() {

    suspend fun getCustomFields(url: String) = execute { apiService.getChekoutFields(url, getHeaders()) }
}

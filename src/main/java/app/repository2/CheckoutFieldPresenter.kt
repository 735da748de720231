package app.repository2

import app.base.BasePresenter
import app.repository.ApiService

/** Account calls of the checkout: register the buyer, update the profile, fetch the web cookies. */
class CheckoutFieldPresenter(val apiService: ApiService) : BasePresenter() {

    @Suppress("UNCHECKED_CAST")
    suspend fun registerUser(url: String, params: HashMap<String, Any?>) =
        execute { apiService.login(url, getHeaders(), params.filterValues { it != null } as Map<String, Any>) }

    suspend fun editProfile(url: String, token: String, params: HashMap<String, Any>) =
        execute { apiService.updateUserProfile(url, getHeaders(token), params) }

    suspend fun getUserAuthCookies(url: String, token: String) =
        execute { apiService.getAuthCookies(url, getHeaders(token)) }
}

package app.repository2

import app.base.BasePresenter
import app.repository.ApiService

/**
 * Repository to handle login api calls .
 */
class LoginRepository(val apiService: ApiService) : BasePresenter() {

    suspend fun getUserAuthCookies(url: String, token: String) = execute(LoginAuthCookiesFetch(this, url, token))
}

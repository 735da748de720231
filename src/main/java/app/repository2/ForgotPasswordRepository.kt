package app.repository2

import app.base.BasePresenter
import app.repository.ApiService

class ForgotPasswordRepository(val apiService: ApiService) : BasePresenter() {

    /** Asks the shop to mail [email] a password reset link. */
    suspend fun forgotPassword(url: String, email: String) =
        execute { apiService.forgotPassword(url, getHeaders(), hashMapOf("email" to email)) }
}

/*
 * Coroutine block that sends a registration with url, email and password through the login view
 * model's repository. It stores the execute result in registerResult.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.LoginRegisterUserFetch
import kotlinx.coroutines.CoroutineScope

class RegisterUserJob(
    private val viewModel: LoginViewModel2,
    private val url: String,
    private val email: String?,
    private val password: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // A null email or password is sent as an empty string.
        val request = LoginRegisterUserFetch(viewModel.repository, url, email.orEmpty(), password.orEmpty())
        val result = BasePresenter.execute(request)
        // Unlike the profile and verify jobs, this leaves the result in place after delivery.
        viewModel.registerResult.value = result
    }
}

/*
 * Coroutine block that fetches the user profile for url and token through the login view model's
 * repository. It publishes the result to userProfileResult, then clears it.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.LoginUserProfileFetch
import kotlinx.coroutines.CoroutineScope

class LoginUserProfileJob(
    private val viewModel: LoginViewModel2,
    private val url: String,
    private val token: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val request = LoginUserProfileFetch(viewModel.repository, url, token)
        val result = BasePresenter.execute(request)
        // Active observers get the result synchronously here. An observer attached later sees only
        // the null.
        viewModel.userProfileResult.value = result
        // Reset once the result has been delivered
        viewModel.userProfileResult.value = null
    }
}

/*
 * Coroutine block that runs a verify-user request through the login view model's repository. It
 * publishes the result to verifyUserResult, then resets it to null.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.LoginVerifyUserContinuation
import kotlinx.coroutines.CoroutineScope

class VerifyUserJob(
    private val viewModel: LoginViewModel2,
    private val url: String,
    private val email: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The url is passed as id, and a null email is sent as an empty username.
        val request = LoginVerifyUserContinuation(repository = viewModel.repository, id = url, username = email.orEmpty())
        val result = BasePresenter.execute(request)
        // Active observers receive the result during this assignment. Later ones see only the
        // null.
        viewModel.verifyUserResult.value = result
        // Reset once the result has been delivered
        viewModel.verifyUserResult.value = null
    }
}

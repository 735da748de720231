/*
 * Callable continuation that requests a password reset and posts the result through
 * ForgotPasswordViewModel's LiveData.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

/**
 * Because it implements suspend (CoroutineScope) -> Unit, an instance can be passed straight to
 * launch as its block.
 */
class ForgotPasswordContinuation(
    private val viewModel: ForgotPasswordViewModel,
    private val url: String,
    private val email: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.forgotPasswordLiveData.value = viewModel.repository.forgotPassword(url, email)
        // Clearing right after posting lets active observers see the result once, while observers
        // that attach later receive null.
        viewModel.forgotPasswordLiveData.value = null
    }
}

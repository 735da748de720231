/*
 * Continuation that registers a user with a URL and params and posts the response to the login
 * view model's loginLiveData.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

class RegisterUserContinuation(
    private val viewModel: LoginViewModel,
    private val url: String,
    private val params: HashMap<String, Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Unlike the forgot-password flow, the value is not cleared afterwards, so observers that
     * attach later still receive it.
     */
    suspend fun run() {
        viewModel.loginLiveData.value = viewModel.repository.registerUser(url, params)
    }
}

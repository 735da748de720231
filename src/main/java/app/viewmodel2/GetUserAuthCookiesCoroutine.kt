/*
 * Fetches user auth cookies for the given URL and token through the view model's repository, then
 * publishes them on the view model's result holder.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

class GetUserAuthCookiesCoroutine(
    private val viewModel: LoginViewModel2,
    private val url: String,
    private val token: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Lets an instance be called as a suspend function of a scope; the scope goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

    val authCookiesResult = viewModel.authCookiesResult

    val loginAuthCookies = viewModel.repository.getUserAuthCookies(url, token)

    // Deliver the cookies, then reset the result
    authCookiesResult.value = loginAuthCookies

    viewModel.authCookiesResult.value = null
    }
}

/*
 * Coroutine block, launched by passing it to launch, that builds a billing update request from the
 * url, token and params. It runs the request through BasePresenter.execute and stores the outcome
 * in userProfileData.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.BillingUpdateContinuation
import kotlinx.coroutines.CoroutineScope

class BillingDetailsUpdateJob(
    private val viewModel: BillingViewModel,
    private val url: String,
    private val token: String,
    private val params: HashMap<String, Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val request = BillingUpdateContinuation(viewModel.repository, url, token, params)
        val result = BasePresenter.execute(request)
        // This assigns value directly, so it must resume on the main thread, as LiveData setValue
        // requires.
        viewModel.userProfileData.value = result
    }
}

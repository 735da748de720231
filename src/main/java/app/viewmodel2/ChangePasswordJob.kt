/*
 * Coroutine block that sends a password change with the given url, token and data through the
 * profile repository. It stores what BasePresenter.execute returns in changePasswordLiveData.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.ProfileChangePasswordContinuation
import kotlinx.coroutines.CoroutineScope

class ChangePasswordJob(
    private val viewModel: ProfileViewModel,
    private val url: String,
    private val token: String,
    private val data: HashMap<String, String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
    val request = ProfileChangePasswordContinuation(viewModel.profileRepository, url, token, data)
    // Setting value directly means this must resume on the main thread.
    viewModel.changePasswordLiveData.value = BasePresenter.execute(request)
    }
}

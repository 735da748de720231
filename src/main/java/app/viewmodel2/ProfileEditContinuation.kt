/*
 * Wraps a profile edit as a suspend (CoroutineScope) -> Unit, so it can be passed wherever a
 * coroutine block is expected.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.EditUserProfileCall
import kotlinx.coroutines.CoroutineScope

class ProfileEditContinuation(
    private val vm: ProfileViewModel,
    private val url: String,
    private val token: String,
    private val fields: HashMap<String, Any>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Ignores the scope and runs the edit, which stores its ApiResult in userProfileEditLiveData.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
    vm.userProfileEditLiveData.value = BasePresenter.safeApiCall(EditUserProfileCall(vm.profileRepository, url, token, fields))
    }
}

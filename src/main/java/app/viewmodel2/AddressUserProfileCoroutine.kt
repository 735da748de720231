/*
 * Runs an AddressUserProfileFetch through BasePresenter.execute and puts the result on the view
 * model's userProfileLiveData. Because of invoke, an instance can be passed straight to launch as
 * its block.
 */
package app.viewmodel2

import app.repository2.AddressUserProfileFetch
import app.base.BasePresenter
import kotlinx.coroutines.CoroutineScope

class AddressUserProfileCoroutine(
    private val viewModel: AddressViewModel,
    private val key: String,
    private val secondary_cookie: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        viewModel.userProfileLiveData.value =
            BasePresenter.execute(
                    AddressUserProfileFetch(viewModel.repository,key,secondary_cookie)
            )

        // Cleared right after publishing, so the LiveData holds no stale profile result.
        viewModel.userProfileLiveData.value = null
    }

}

/*
 * Continuation that sends updated shipping details with a cookie and language, and stores the
 * returned profile result in ShippingViewModel.userProfile.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

class UpdateShippingDetailsContinuation(
    private val viewModel: ShippingViewModel,
    private val cookie: String,
    private val language: String,
    private val params: HashMap<String, Any>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused. Assigning value needs the main thread, as under
     * viewModelScope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.userProfile.value = viewModel.repository.updateShippingDetails(cookie, language, params)
    }
}

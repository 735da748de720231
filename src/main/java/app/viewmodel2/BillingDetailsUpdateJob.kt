package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.network.runSuspend
import app.repository2.BillingUpdateContinuation
import kotlinx.coroutines.launch

fun BillingViewModel.updateBillingDetails(
    firstName: String?,
    lastName: String?,
    params: HashMap<String, Any>
) = viewModelScope.launch {
    val request = BillingUpdateContinuation(repository, firstName, lastName, params)
    val result = runSuspend(request)
    userProfileData.value = result
}

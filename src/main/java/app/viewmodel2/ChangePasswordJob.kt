package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.network.runSuspend
import app.repository2.ProfileChangePasswordContinuation
import kotlinx.coroutines.launch

fun ProfileViewModel.changePassword(
    oldPassword: String,
    newPassword: String,
    data: HashMap<String, String>
) = viewModelScope.launch {
    val request = ProfileChangePasswordContinuation(profileRepository, oldPassword, newPassword, data)
    changePasswordLiveData.value = runSuspend(request)
}

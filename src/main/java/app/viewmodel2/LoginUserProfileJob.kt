package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.network.runSuspend
import app.repository2.LoginUserProfileFetch
import kotlinx.coroutines.launch

fun LoginViewModel.getUserProfile(email: String?, password: String?) =
    viewModelScope.launch {
        val request = LoginUserProfileFetch(repository, email, password)
        val result = runSuspend(request)
        userProfileResult.value = result
        // Reset once the result has been delivered
        userProfileResult.value = null
    }

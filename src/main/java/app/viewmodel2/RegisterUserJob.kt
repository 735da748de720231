package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.network.runSuspend
import app.repository2.LoginRegisterUserFetch
import kotlinx.coroutines.launch

fun LoginViewModel.registerUser(username: String?, email: String?, password: String?) =
    viewModelScope.launch {
        val request = LoginRegisterUserFetch(repository, username, email, password)
        val result = runSuspend(request)
        registerResult.value = result
    }

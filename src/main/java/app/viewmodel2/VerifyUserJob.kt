package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.network.runSuspend
import app.repository2.LoginVerifyUserContinuation
import kotlinx.coroutines.launch

fun LoginViewModel.verifyUser(email: String?, otp: String?) =
    viewModelScope.launch {
        val request = LoginVerifyUserContinuation(repository = repository, email = email, otpValue = otp)
        val result = runSuspend(request)
        verifyUserResult.value = result
        // Reset once the result has been delivered
        verifyUserResult.value = null
    }

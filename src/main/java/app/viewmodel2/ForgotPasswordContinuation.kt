package app.viewmodel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ForgotPasswordViewModel.forgotPassword(
    cookie: String,
    email: String
) {
    viewModelScope.launch {
        forgotPasswordLiveData.value = repository.forgotPassword(cookie, email)
        forgotPasswordLiveData.value = null
    }
}

package app.viewmodel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AdditionalFieldViewModel.registerUser(
    cookie: String,
    params: HashMap<String, Any>
) {
    viewModelScope.launch {
        loginLiveData.value = repository.registerUser(cookie, params)
    }
}

package app.viewmodel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ShippingViewModel.updateShippingDetails(
    cookie: String,
    language: String,
    params: HashMap<String, Any>
) {
    viewModelScope.launch {
        userProfile.value = repository.updateShippingDetails(cookie, language, params)
    }
}

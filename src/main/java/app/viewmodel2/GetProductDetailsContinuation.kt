package app.viewmodel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ProductDetailsViewModel.getProductDetails(productId: String) {
    viewModelScope.launch {
        productLiveData.value = repository.getProductDetails(productId)
    }
}

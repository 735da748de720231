package app.viewmodel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ProductDetailsViewModel.getProductReviews(
    productId: String,
    params: HashMap<String, Any>
) {
    viewModelScope.launch {
        reviewsLiveData.value = repository.getProductReviews(productId, params)
    }
}

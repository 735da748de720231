/*
 * Fetches one product's details through a ProductDetailsFetch run by BasePresenter.execute, and
 * posts the result to productLiveData.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.base.BasePresenter
import app.repository2.ProductDetailsFetch
import kotlinx.coroutines.launch

fun ProductDetailsViewModel.getProductDetails(productId: String) {
    viewModelScope.launch {
        productLiveData.value = BasePresenter.execute(ProductDetailsFetch(repository, productId))
    }
}

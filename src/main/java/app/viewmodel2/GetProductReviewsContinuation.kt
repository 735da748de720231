/*
 * Fetches a product's reviews with the given query params through ProductReviewsFetch and
 * BasePresenter.execute, and posts the result to reviewsLiveData.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.base.BasePresenter
import app.repository2.ProductReviewsFetch
import kotlinx.coroutines.launch

fun ProductDetailsViewModel.getProductReviews(
    productId: String,
    params: HashMap<String, Any>
) {
    viewModelScope.launch {
        reviewsLiveData.value = BasePresenter.execute(ProductReviewsFetch(repository, productId, params))
    }
}

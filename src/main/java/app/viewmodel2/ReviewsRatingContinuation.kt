/*
 * Fetches review rating data for a product, passing the map along, and publishes the ApiResult in
 * reviewRatingResult.
 */
package app.viewmodel2

import app.base.BasePresenter
import app.repository2.GetReviewRatingCall

suspend fun getRatingData(vm: ReviewsViewModel, productId: String, map: HashMap<String, Int>) {
    vm.reviewRatingResult.value = BasePresenter.safeApiCall(GetReviewRatingCall(vm.repository, productId, map))
}

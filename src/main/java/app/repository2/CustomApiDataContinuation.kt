/*
 * Packages a single-product fetch as a suspend function bound to a details repository and
 * endpoint, so a caller can invoke it later without arguments.
 */
package app.repository2

import app.belrenia.android.network.models.postDetailResponse.PostDetailResponseItem

internal class CustomApiDataContinuation(
    private val repository: DetailsRepository,
    private val endpoint: String
) : suspend () -> PostDetailResponseItem {
    override suspend operator fun invoke(): PostDetailResponseItem {
        return repository.apiInterface.getSingleProducts(
            endpoint,
            repository.createParams()
        )
    }
}

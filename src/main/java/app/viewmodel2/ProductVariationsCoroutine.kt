/*
 * Runs a ProductVariationsFetch with the view model's repository and key through
 * BasePresenter.execute and sets variationsLiveData to the result; invoke makes the instance a
 * launch block.
 */
package app.viewmodel2

import app.repository2.ProductVariationsFetch
import app.base.BasePresenter
import kotlinx.coroutines.CoroutineScope

class ProductVariationsCoroutine(
    private val viewModel: ProductDetailsViewModel,
    private val key: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        viewModel.variationsLiveData.value = BasePresenter.execute(
            ProductVariationsFetch(viewModel.repository, key))
    }

}

/*
 * Runs a RelatedProductsFetch with the view model's repository and key through
 * BasePresenter.execute and sets relatedProductsLiveData to the result; invoke makes the instance
 * a launch block.
 */
package app.viewmodel2

import app.repository2.RelatedProductsFetch
import app.base.BasePresenter
import kotlinx.coroutines.CoroutineScope

class RelatedProductsCoroutine(
    private val viewModel: ProductDetailsViewModel,
    private val key: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        viewModel.relatedProductsLiveData.value = BasePresenter.execute(
            RelatedProductsFetch(viewModel.repository, key))
    }

}

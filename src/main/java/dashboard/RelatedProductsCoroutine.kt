/*
 * Collects the ProductDetailsFragment view model's stateFlow of paged ItemPosition data and passes
 * each emission to the fragment's productsView. invoke suspends for as long as the collection
 * runs.
 */
package dashboard

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingData
import menu.product.ItemPosition

class RelatedProductsCoroutine(private val fragment: ProductDetailsFragment) {

    class RelatedProductsCollector(private val fragment: ProductDetailsFragment) : FlowCollector<PagingData<ItemPosition>> {
        override suspend fun emit(value: PagingData<ItemPosition>) {
            fragment.binding.productsView.submitData(value)
        }
    }

    suspend operator fun invoke() {
        fragment.viewModel.stateFlow.collect(RelatedProductsCollector(fragment))
    }
}

/*
 * Feeds paged related products into the product details screen. run suspends while it collects the
 * view model's state flow. Each emitted paging data is submitted to the fragment's product list.
 */
package dashboard

import app.viewmodel2.ProductDetailsViewModel
import app.databinding.PostDetailBinding
import androidx.paging.PagingData
import menu.product.ItemPosition
import kotlinx.coroutines.flow.FlowCollector

class RelatedProductsPaginationCoroutine(private val fragment: ProductDetailsFragment) {
    /**
     * Does not return while the flow keeps emitting; cancelling the calling coroutine stops the
     * collection.
     */
    suspend fun run() {
        val viewModel: ProductDetailsViewModel =
            fragment.viewModel
        viewModel.stateFlow.collect(RelatedProductsCollector(fragment))
    }

    class RelatedProductsCollector(private val fragment: ProductDetailsFragment) :
        FlowCollector<PagingData<ItemPosition>> {
        override suspend fun emit(cartItem: PagingData<ItemPosition>) {
            // The binding is read again on every emission, so the fragment's current binding
            // receives each update.
            val binding: PostDetailBinding =
                fragment.binding
            binding.productsView.submitData(cartItem)
        }
    }
}

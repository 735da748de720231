package dashboard

import app.viewmodel2.ProductDetailsViewModel
import app.databinding.ProductDetailsBinding
import app.cart.CartItem
import kotlinx.coroutines.flow.FlowCollector

class RelatedProductsPaginationCoroutine(private val fragment: ProductDetailsFragment) {
    suspend fun run() {
        val viewModel: ProductDetailsViewModel =
            ProductDetailsFragment.getProductViewModel(fragment)
        viewModel.stateFlow.collect(RelatedProductsCollector(fragment))
    }

    class RelatedProductsCollector(private val fragment: ProductDetailsFragment) :
        FlowCollector<CartItem> {
        override suspend fun emit(cartItem: CartItem) {
            val binding: ProductDetailsBinding =
                ProductDetailsFragment.getBinding(fragment)
            binding.relatedProductsAdapter.submit(cartItem)
        }
    }
}

package dashboard

import kotlinx.coroutines.flow.FlowCollector
import models.CartItem

class RelatedProductsCoroutine(private val fragment: ProductDetailsFragment) {

    class RelatedProductsCollector(private val fragment: ProductDetailsFragment) : FlowCollector<CartItem> {
        override suspend fun emit(value: CartItem) {
            ProductDetailsFragment.getBinding(fragment).relatedProductsView.submitData(value)
        }
    }

    suspend operator fun invoke() {
        ProductDetailsFragment.getProductViewModel(fragment).stateFlow.collect(RelatedProductsCollector(fragment))
    }
}

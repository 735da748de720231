package dashboard

import app.databinding.FragmentProductListBinding
import androidx.paging.PagingData
import menu.product.ItemPosition
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted PagingData to the product list's postView through submitData; the
 * fragment's binding must be a FragmentProductListBinding or the cast throws.
 */
class ItemEmitCollector(private val fragment: ProductListFragment) :
    FlowCollector<PagingData<ItemPosition>> {
    override suspend fun emit(itemObj: PagingData<ItemPosition>) {
        (fragment.binding as FragmentProductListBinding).postView.submitData(itemObj)
    }
}

package dashboard

import app.databinding.FragmentProductListBinding
import b4.z1_2
import kotlinx.coroutines.flow.FlowCollector

class ItemEmitCollector(private val fragment: ProductListFragment) :
    FlowCollector<z1_2> {
    override suspend fun emit(itemObj: z1_2) {
        (fragment.requireBinding() as FragmentProductListBinding).productListView.submitItems(itemObj)
    }
}

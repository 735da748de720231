package dashboard

import utils.ViewUtils
import app.viewmodel2.CatalogViewModel
import kotlinx.coroutines.flow.FlowCollector
import listdata.CartItem

class CustomSearchDataCoroutine(val fragment: BlogListFragment2) {
    suspend fun invokeSuspend() {
        val viewModel = fragment.presenter as CatalogViewModel
        viewModel.uiState.collect(CustomSearchDataCollector(fragment))
    }

    class CustomSearchDataCollector(val fragment: BlogListFragment2) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val item = value as CartItem
            val text = item.toString()
            ViewUtils.log(BlogListFragment2::class.java.name, text)
            fragment.mAdapter.addItem(item)
        }
    }
}

package dashboard

import app.databinding.CustomPageListBinding
import app.viewmodel2.PagesViewModel
import kotlinx.coroutines.flow.FlowCollector
import logging.log
import paging.CartItem

class GetAllPagesCoroutine(private val fragment:PageListFragment) {
    suspend fun run() {
        fragment.run{
            (viewModel as PagesViewModel).uiState.collect(PagesCollector(this))
        }
    }

    class PagesCollector(private val fragment: PageListFragment) : FlowCollector<CartItem>{
        override suspend fun emit(value: CartItem) {
            (fragment.binding as CustomPageListBinding).pageList.adapter?.let {
                log("Base Library", "Inside Submit list")
                it.submitList(value)
            }

        }

    }
}

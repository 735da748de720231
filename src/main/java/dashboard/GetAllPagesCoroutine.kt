/*
 * Streams paged lists from the fragment's PagesViewModel into its list adapter. run suspends while
 * collecting uiState and hands each PagingData to PagesCollector. PagesCollector submits that data
 * to pageAdapter when one is set.
 */
package dashboard

import androidx.paging.PagingData
import app.databinding.CustomPageListBinding
import app.pages.PageListValue
import app.viewmodel2.PagesViewModel
import kotlinx.coroutines.flow.FlowCollector
import utils.ViewUtils.log

class GetAllPagesCoroutine(private val fragment:MorePagesFragment) {
    suspend fun run() {
        fragment.run{
            (viewModel as PagesViewModel).uiState.collect(PagesCollector(this))
        }
    }

    class PagesCollector(private val fragment: MorePagesFragment) : FlowCollector<PagingData<PageListValue>>{
        override suspend fun emit(value: PagingData<PageListValue>) {
            (fragment.binding as CustomPageListBinding).pageList.pageAdapter?.let {
                log("Base Library", "Inside Submit list")
                it.submitData(value)
            }

        }

    }
}

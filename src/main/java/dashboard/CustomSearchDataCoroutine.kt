/*
 * Feeds BlogListFragment2's adapter from CatalogViewModel's uiState: invokeSuspend collects the
 * flow, and the nested collector logs each emission before submitting it to mAdapter.
 * invokeSuspend returns only when collection ends.
 */
package dashboard

import utils.ViewUtils
import app.viewmodel2.CatalogViewModel
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingData
import app.belrenia.android.network.models.postsData.PostsDataItem

class CustomSearchDataCoroutine(val fragment: BlogListFragment2) {
    suspend fun invokeSuspend() {
        val viewModel = fragment.viewModel as CatalogViewModel
        viewModel.uiState.collect(CustomSearchDataCollector(fragment))
    }

    class CustomSearchDataCollector(val fragment: BlogListFragment2) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Emissions must be PagingData of posts; any other value makes this cast throw.
            @Suppress("UNCHECKED_CAST")
            val item = value as PagingData<PostsDataItem>
            val text = item.toString()
            ViewUtils.log(BlogListFragment2::class.java.name, text)
            fragment.mAdapter.submitData(item)
        }
    }
}

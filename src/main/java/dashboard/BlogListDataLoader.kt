package dashboard

import androidx.paging.PagingData
import app.belrenia.android.network.models.postsData.PostsDataItem
import utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel2.ItemListViewModel

class BlogListDataLoader(private val fragment: BlogListFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.viewModel as ItemListViewModel)
            .state
            .collect(BlogListItemCollector(fragment))
    }

    class BlogListItemCollector(private val fragment: BlogListFragment) :
        FlowCollector<PagingData<PostsDataItem>> {

        override suspend fun emit(value: PagingData<PostsDataItem>) {
            ViewUtils.log(BlogListFragment::class.java.name, value.toString())
            fragment.adapter.submitData(value)
        }
    }
}

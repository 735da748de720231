package dashboard

import androidx.paging.PagingData
import common.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel2.ItemListViewModel

class BlogListDataLoader(private val fragment: CustomBlogListFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.getViewModel() as ItemListViewModel)
            .state
            .collect(BlogListItemCollector(fragment))
    }

    class BlogListItemCollector(private val fragment: CustomBlogListFragment) :
        FlowCollector<PagingData<Any>> {

        override suspend fun emit(value: PagingData<Any>) {
            CommonUtils.log(CustomBlogListFragment::class.java.name, value.toString())
            fragment.mAdapter.submitData(value)
        }
    }
}

package dashboard

import androidx.paging.PagingData
import app.belrenia.android.network.models.postsData.PostsDataItem
import kotlinx.coroutines.flow.FlowCollector
import utils.ViewUtils

/**
 * Logs each emitted PagingData under the BlogListFragment3 class name, then passes it to the
 * fragment's mAdapter through submitData.
 */
class PostBlogListItemCollector(private val fragment: BlogListFragment3) :
    FlowCollector<PagingData<PostsDataItem>> {
    override suspend fun emit(itemObj: PagingData<PostsDataItem>) {
        val tag = BlogListFragment3::class.java.name
        // Only the snapshot's toString text is logged, not its individual items.
        val msg = itemObj.toString()
        ViewUtils.log(tag, msg)

        val adapter = fragment.mAdapter
        adapter.submitData(itemObj)
    }
}

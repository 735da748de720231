package dashboard

import b4.z1_2
import kotlinx.coroutines.flow.FlowCollector
import utils.ViewUtils

class PostBlogListItemCollector(private val fragment: PostBlogListFragment) :
    FlowCollector<z1_2> {
    override suspend fun emit(itemObj: z1_2) {
        val tag = PostBlogListFragment::class.java.name
        val msg = itemObj.toString()
        ViewUtils.log(tag, msg)

        val adapter = fragment.mAdapter
        adapter.c(itemObj)
    }
}

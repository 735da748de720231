package dashboard

import app.viewmodel2.ItemListViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending job that collects a BlogListFragment3's ItemListViewModel state into a
 * PostBlogListItemCollector, running until the flow ends or the coroutine is cancelled.
 */
class PostBlogListDataLoadJob(private val fragment: BlogListFragment3) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = fragment.viewModel as ItemListViewModel
        val itemFlow = vm.state
        val itemCollector = PostBlogListItemCollector(fragment)
        itemFlow.collect(itemCollector)
    }
}

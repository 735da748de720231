package dashboard

import app.viewmodel2.DetailsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending job that collects a PostDetailFragment's DetailsViewModel state with a
 * RelatedBlogsCollector, delivering related blogs until the flow ends or the coroutine is
 * cancelled.
 */
class RelatedBlogsLoadJob(private val fragment: PostDetailFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = fragment.viewModel as DetailsViewModel
        val itemFlow = vm.state
        val itemCollector = RelatedBlogsCollector(fragment)
        itemFlow.collect(itemCollector)
    }
}

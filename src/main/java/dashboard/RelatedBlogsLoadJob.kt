package dashboard

import app.viewmodel2.DetailsViewModel
import kotlinx.coroutines.CoroutineScope

class RelatedBlogsLoadJob(private val fragment: DetailsFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = fragment.requireViewModel() as DetailsViewModel
        val itemFlow = vm.state
        val itemCollector = RelatedBlogsCollector(fragment)
        itemFlow.collect(itemCollector)
    }
}

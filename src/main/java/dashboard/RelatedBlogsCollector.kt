package dashboard

import app.databinding.DetailsBinding
import b4.z1_2
import kotlinx.coroutines.flow.FlowCollector

class RelatedBlogsCollector(private val fragment: DetailsFragment) :
    FlowCollector<z1_2> {
    override suspend fun emit(itemObj: z1_2) {
        (fragment.requireBinding() as DetailsBinding).relatedBlogsView.loadItems(itemObj)
    }
}

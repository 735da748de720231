package dashboard

import app.databinding.DetailsBinding
import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import menu.product.ItemPosition

/**
 * Passes each emitted related-blogs PagingData to relatedBlogsView via loadItems; the fragment's
 * binding must be a DetailsBinding or the cast throws.
 */
class RelatedBlogsCollector(private val fragment: PostDetailFragment) :
    FlowCollector<PagingData<ItemPosition>> {
    override suspend fun emit(itemObj: PagingData<ItemPosition>) {
        (fragment.binding as DetailsBinding).relatedBlogsView.loadItems(itemObj)
    }
}

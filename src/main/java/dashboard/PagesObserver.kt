/*
 * Handles page-load results for the more-pages screen. Any non-null result hides the progress bar.
 * A success sorts the pages by PageTitleComparator, appends them to the fragment's pageItems, and
 * gives the list one PageListValue per page.
 */
package dashboard

import android.view.View
import androidx.lifecycle.Observer
import app.belrenia.android.network.models.pagesData.PagesData
import app.databinding.CustomPageListBinding
import app.pages.PageListValue
import app.repository.ApiResult

/**
 * Fills the page list of [fragment] with the loaded pages, or shows the network error.
 */
class PagesObserver(private val fragment: MorePagesFragment) :
    Observer<Any?> {

    /**
     * A null value does nothing, so the progress bar stays visible. A value that is not an
     * ApiResult throws on the cast.
     */
    override fun onChanged(t: Any?) {
        (t as ApiResult<*>?)?.let { result ->

            with(fragment) {
                (binding as CustomPageListBinding).progressBar.visibility = View.GONE
                when (result) {
                    is ApiResult.Success -> {
                        val remoteData = result.value as PagesData
                        // Lists of zero or one page skip sorting. The sort reorders remoteData in
                        // place, so pageItems and the list view get the same order.
                        if (remoteData.size > 1) remoteData.sortWith(PageTitleComparator())
                        // New pages are appended, so repeated successes add to pageItems.
                        pageItems.addAll(remoteData)
                        val pagerAdapterItems = ArrayList<PageListValue>()
                        remoteData.forEach { item ->
                            val pageListValue = PageListValue()
                            pageListValue.name = item.title?.rendered
                            pageListValue.id = item.id.toString()
                            // The url field gets the parent id as text.
                            pageListValue.url = item.parent.toString()
                            pagerAdapterItems.add(pageListValue)
                        }
                        (binding as CustomPageListBinding).pageList.setItems(pagerAdapterItems)
                    }
                    is ApiResult.Failure -> {
                        // Other failures change nothing beyond hiding the progress bar.
                        if (result.isNetworkError) (binding as CustomPageListBinding).pageList.showNetworkError()
                    }
                }
            }
        }
    }
}

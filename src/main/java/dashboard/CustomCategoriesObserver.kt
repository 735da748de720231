/*
 * Turns API results into the page list the fragment shows. A success maps each custom page to a
 * PageListValue, stores the list in the fragment and submits it to the list view. A network
 * failure shows the timeout image.
 */
package dashboard

import android.view.View
import androidx.lifecycle.Observer
import app.belrenia.android.network.models.customApi.pages.CustomPageList
import app.databinding.CustomPageBinding
import app.pages.PageListValue
import app.repository.ApiResult

class CustomCategoriesObserver(
    private val fragment: PostCategoriesFragment
) : Observer<ApiResult<Any>?> {

    override fun onChanged(result: ApiResult<Any>?) {
        // A null result, and any failure that is not a network error, leaves the screen unchanged.
        if (result != null) {
            if (result is ApiResult.Success) {
                (fragment.binding as CustomPageBinding).ivTimeout.visibility = View.GONE
                // A success holding any other value type throws ClassCastException here.
                val pageList = result.value as CustomPageList
                val pages = ArrayList<PageListValue>()
                for (pageListItem in pageList) {
                    val pageListValue = PageListValue()
                    pageListValue.name = pageListItem.name
                    pageListValue.id = pageListItem.id.toString()
                    pageListValue.url = pageListItem.parent.toString()
                    pageListItem.link
                    pages.add(pageListValue)
                }
                // The previous list object is emptied before the reference is replaced, so
                // anything still holding it sees it empty.
                fragment.items.clear()
                fragment.items = pages
                (fragment.binding as CustomPageBinding).pageList.submitList(pages)
            } else if (result is ApiResult.Failure && result.isNetworkError) {
                (fragment.binding as CustomPageBinding).ivTimeout.visibility = View.VISIBLE
            }
        }
    }
}

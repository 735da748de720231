/*
 * Hides the fragment's progress bar when a page-list ApiResult arrives. On success, each
 * CustomPageListItem becomes a PageListValue, and the new list is stored in fragment.pageItems and
 * given to the page list view. On a network failure, the list view shows a network error. Other
 * failures change nothing but the progress bar.
 */
package dashboard

import android.view.View
import androidx.lifecycle.Observer
import app.belrenia.android.network.models.customApi.pages.CustomPageList
import app.belrenia.android.network.models.customApi.pages.CustomPageListItem
import app.databinding.CustomPagesBinding
import app.pages.PageListValue
import app.repository.ApiResult
import java.util.ArrayList

/**
 * Observer class to handle the result of fetching a list of pages.
 *
 * This observer is responsible for updating the UI with the fetched list of pages upon successful
 * retrieval or handling errors in case of failure.
 */
class PageListObserver(private val fragment: PageListFragment) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // A null value skips everything below, so the progress bar stays visible.
        val data = value as ApiResult<*>?
        data?.let { result ->
            val progressBar =
                (fragment.binding as CustomPagesBinding).progressBar
            progressBar.visibility = View.GONE

            when (result) {
                is ApiResult.Success<*> -> {
                    val pagesList = result.value as CustomPageList?
                    val temp = ArrayList<PageListValue>()
                    // The !! throws if a Success carries a null value.
                    for (pageValue: CustomPageListItem in pagesList!!) {
                        val pageListValue = PageListValue()
                        pageListValue.name = pageValue.name
                        // term_id is preferred over id: term_id 12 and id 40 give "12", while a
                        // null term_id gives "40".
                        pageListValue.id = if (pageValue.term_id == null) {
                            pageValue.id.toString()
                        } else {
                            pageValue.term_id.toString()
                        }
                        pageListValue.url = pageValue.parent.toString()
                        pageValue.link
                        temp.add(pageListValue)
                    }
                    // The old list object is emptied before the reference is replaced, so any
                    // other holder of it sees it empty.
                    fragment.pageItems.clear()
                    fragment.pageItems = temp
                    (fragment.binding as CustomPagesBinding).pageList.setItems(temp)
                }
                is ApiResult.Failure -> {
                    if (result.isNetworkError) {
                        fragment.binding.pageList.showNetworkError()
                    }
                }
                else -> {}
            }
        }
    }
}

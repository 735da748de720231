package dashboard

import android.view.View
import androidx.lifecycle.Observer
import app.belrenia.android.network.models.customApi.pages.CustomPageList
import app.belrenia.android.network.models.customApi.pages.CustomPageListItem
import app.pages.PageListValue
import app.repository.ApiResult
import java.util.ArrayList

/**
 * Observer class to handle updates to the list of pages.
 *
 * This observer is responsible for updating the UI with the latest list of pages upon successful
 * retrieval or handling errors in case of failure.
 */
class PageListUpdateObserver(private val fragment: PageListFragment) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val data = value as ApiResult<*>?
        data?.let { result ->
            // Hide progress bar upon data retrieval completion
            fragment.binding.progressBar.visibility = View.GONE

            when (result) {
                is ApiResult.Success<*> -> {
                    val pagesList = result.value as CustomPageList?
                    val temp = ArrayList<PageListValue>()
                    for (pageValue: CustomPageListItem in pagesList!!) {
                        val pageListValue = PageListValue()
                        pageListValue.name = pageValue.name
                        pageListValue.id = pageValue.id.toString()
                        pageListValue.url = pageValue.parent.toString()
                        pageValue.link
                        temp.add(pageListValue)
                    }
                    fragment.pageItems.clear()
                    fragment.pageItems = temp
                    fragment.binding.pageList.setItems(temp)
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

/*
 * Reacts to blog-category API results for a PostCategoriesFragment by turning each category into a
 * PageListValue, storing the new list on the fragment and handing it to the page list view. On
 * success the timeout image is hidden. On a failure flagged as a network error it is shown, while
 * other failures and null results change nothing.
 */
package dashboard

import androidx.lifecycle.Observer
import app.belrenia.android.network.models.blogCategories.BlogCategories
import app.databinding.CustomPageBinding
import app.repository.ApiResult
import app.pages.PageListValue
import android.view.View

class BlogCategoriesObserver(private val fragment: PostCategoriesFragment) :
    Observer<ApiResult<BlogCategories>?> {
    override fun onChanged(apiResult: ApiResult<BlogCategories>?) {
        if (apiResult != null) {
            if (apiResult is ApiResult.Success) {
                val ivTimeout = (fragment.binding as CustomPageBinding).ivTimeout
                ivTimeout.visibility = View.GONE
                val items = apiResult.value
                val dataList = ArrayList<PageListValue>()
                for (values in items) {
                    val data = PageListValue()
                    data.name = values.name
                    data.id = values.term_id.toString()
                    // The parent term is kept as text in the url field, and term_id likewise in
                    // id; e.g. term_id 12 with parent 0 gives id "12" and url "0".
                    data.url = values.parent.toString()
                    dataList.add(data)
                }
                // The list the fragment held until now is emptied before its reference is swapped
                // for the new list.
                fragment.items.clear()
                fragment.items = dataList
                (fragment.binding as CustomPageBinding).pageList.setPageList(dataList)
            } else if (apiResult is ApiResult.Failure) {
                if (apiResult.isNetworkError) {
                    val ivTimeout = (fragment.binding as CustomPageBinding).ivTimeout
                    ivTimeout.visibility = View.VISIBLE
                }
            }
        }
    }
}

/*
 * Maps the Paging refresh state of a custom page list onto its views. When a refresh finishes, it
 * tells the listener to show content and then shows either the list or a no-post image, depending
 * on the item count. While loading it hides both, and on error it reports the error and hides the
 * list.
 */
package app.pages

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.belrenia.android.R
import com.appmysite.baselibrary.custompages.AMSCustomPageListView
import utils.ViewUtils

class LoadStateListener(private val view: AMSCustomPageListView) : (CombinedLoadStates) -> Unit {
    override fun invoke(loadState: CombinedLoadStates) {
        // Only the source refresh state is checked, so append and prepend loads never change these
        // views.
        val refreshState = loadState.source.refresh
        if (refreshState is LoadState.NotLoading) {
            view.listener?.showContent()
            if (view.pageAdapter?.itemCount!! > 0) {
                val recyclerView = view.pageItemsRecycler
                recyclerView.visibility = View.VISIBLE
                val imageView = view.noPostImage
                if (imageView != null) {
                    imageView.visibility = View.GONE
                }
            } else {
                // A finished refresh with zero items, such as an empty first page, hides the list
                // and shows the placeholder image in its place.
                val recyclerView = view.pageItemsRecycler
                recyclerView.visibility = View.GONE
                val imageView = view.noPostImage
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.img_no_post)
                }
                val finalImageView = view.noPostImage
                if (finalImageView != null) {
                    finalImageView.visibility = View.VISIBLE
                }
            }
        } else if (refreshState is LoadState.Loading) {
            ViewUtils.log("Base Library", "Inside Load State Loading")
            val recyclerView = view.pageItemsRecycler
            recyclerView.visibility = View.GONE
            val imageView = view.noPostImage
            if (imageView != null) {
                imageView.visibility = View.GONE
            }
        } else if (refreshState is LoadState.Error) {
            // The no-post image is left alone here, so it keeps whatever visibility the previous
            // state gave it.
            view.listener?.showError()
            ViewUtils.log("Base Library", "Inside Load State Error")
            val recyclerView = view.pageItemsRecycler
            recyclerView.visibility = View.GONE
        }
    }
}

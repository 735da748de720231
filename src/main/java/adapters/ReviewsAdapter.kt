/*
 * Shows product reviews one page at a time: the Paging library supplies the items and
 * ReviewDiffCallback detects changes. onBindViewHolder fetches the item for the position and calls
 * the holder's binding extension inside with(holder). That extension fills the name, verified
 * badge, rating, date and a one-line description.
 */
package adapters

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.network.models.reviews.ReviewDataItem
import app.databinding.LayoutItemReviewBinding
import ads.ShopHelper
import androidx.paging.PagingDataAdapter

class ReviewsAdapter : PagingDataAdapter<ReviewDataItem, ReviewsAdapter.ReviewViewHolder>(ReviewDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val binding = LayoutItemReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        with(holder) { binding.bindData(getItem(position)) }
    }

    class ReviewViewHolder(val binding: LayoutItemReviewBinding) : RecyclerView.ViewHolder(binding.root) {
        
        fun LayoutItemReviewBinding.bindData(reviewDataItem: ReviewDataItem?) {
            // getItem can return null for a placeholder, and in that case nothing is bound.
            reviewDataItem?.let {
                tvName.text = it.reviewer
                // The verified badge is shown only for the exact status "approved".
                tvVerified.visibility = if (it.status == "approved") View.VISIBLE else View.GONE
                rbReviews.rating = it.rating
                tvReviewDate.text = ShopHelper.formatDate(it.date_created, "d MMMM, yyyy")
                // Paragraph tags are stripped before cutting at the first newline, so "<p>Great
                // fit\nRuns small</p>" shows "Great fit".
                var reviewDescription = it.review.replace("<p>", "").replace("</p>", "")
                // Only the first line of a multi-line review is shown
                if (reviewDescription.contains("\n")) {
                    reviewDescription = reviewDescription.substring(0, reviewDescription.indexOf("\n"))
                    tvDescription.text = Html.fromHtml(reviewDescription, 0).toString()
                } else {
                    tvDescription.text = Html.fromHtml(reviewDescription, 0).toString()
                }
            }
        }
    }

    object ReviewDiffCallback : DiffUtil.ItemCallback<ReviewDataItem>() {
        /**
         * Items with the same id count as one review, and their contents are compared with equals.
         */
        override fun areItemsTheSame(oldItem: ReviewDataItem, newItem: ReviewDataItem): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ReviewDataItem, newItem: ReviewDataItem): Boolean = oldItem == newItem

    }
}

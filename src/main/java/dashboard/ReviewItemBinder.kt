/*
 * Fills one review row from a ReviewDataItem. It shows the reviewer name and a verified label,
 * visible only when the status is exactly "approved". It also shows the rating, the creation date
 * formatted as "d MMMM, yyyy", and the first line of the review, rendered from HTML to plain text.
 */
package dashboard

import ads.ShopHelper
import android.text.Html
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.belrenia.android.R
import app.belrenia.android.network.models.reviews.ReviewDataItem

object ReviewItemBinder : Function4<Int, ReviewDataItem, List<*>, View, Unit> {
    override fun invoke(pos: Int, item: ReviewDataItem, payloads: List<*>, view: View) {
        val itemName = view.findViewById<TextView>(R.id.tv_name)
        val tvVerified = view.findViewById<TextView>(R.id.tv_verified)
        val rbReviews = view.findViewById<RatingBar>(R.id.rb_reviews)
        val tvDate = view.findViewById<TextView>(R.id.tv_review_date)
        val tvDescription = view.findViewById<TextView>(R.id.tv_description)
        itemName.text = item.reviewer

        // The comparison is case-sensitive, so "Approved" hides the label.
        if (item.status == "approved") {
            tvVerified.visibility = View.VISIBLE
        } else
            tvVerified.visibility = View.GONE

        rbReviews.rating = item.rating
        tvDate.text = ShopHelper.formatDate(item.date_created, "d MMMM, yyyy")


        // Paragraph tags are stripped before the split, so "<p>Great</p>\n<p>Fast</p>" becomes
        // "Great\nFast" and only "Great" is shown.
        var data2 = item.review.replace("<p>", "").
                        replace("</p>", "");
                    // Only the text before the first line break is shown
                    if(data2.contains("\n")){
                        val indexOf = data2.indexOf("\n")
                        // fromHtml followed by toString drops any remaining tags and decodes
                        // entities, so "Nice &amp; quick" shows as "Nice & quick".
                        tvDescription.text = Html.fromHtml(data2.substring(0, indexOf),
                                        Html.FROM_HTML_MODE_LEGACY).toString()
                    }else{
                        tvDescription.text = Html.fromHtml(data2, Html.FROM_HTML_MODE_LEGACY).toString()

                    }
    }
}

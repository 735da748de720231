/*
 * Lists recent blog posts as tappable cards that show an image, a title and a date. The card
 * background comes from the shared Style's section button colour. onBindViewHolder passes the
 * post, the Style and the selection callback to the holder's bind. bind does all of the view setup
 * and sends the whole Value back when the card is tapped.
 */
package adapters

import android.graphics.Color
import android.content.res.ColorStateList
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Style
import app.belrenia.android.network.models.asyncDashboard.Value
import app.databinding.LayoutItemRecentBlogsBinding
import app.theme.ArrayUtils
import ads.ShopHelper
import coil.load
import coil.transform.RoundedCornersTransformation

class RecentBlogsAdapter(
    private val recentBlogs: List<Value>,
    private val style: Style,
    private val onBlogSelected: (Value) -> Unit,
) : RecyclerView.Adapter<RecentBlogsAdapter.RecentBlogViewHolder>() {

    override fun getItemCount(): Int = recentBlogs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentBlogViewHolder {
        val binding = LayoutItemRecentBlogsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentBlogViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentBlogViewHolder, position: Int) {
        holder.bind(recentBlogs[position], style, onBlogSelected)
    }

    class RecentBlogViewHolder(val binding: LayoutItemRecentBlogsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(recentBlog: Value, color: Style, onBlogSelected: (Value) -> Unit) {
            // When the colour object is present, its app_data brush is applied to compView;
            // otherwise the plain hex string colours the card root, if that string is set.
            if (color.section_button_color_object == null) {
                if (!color.section_button_color.isNullOrEmpty()) binding.root.setCardBackgroundColor(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            color.section_button_color
                        )
                    )
                )
            } else {
                binding.compView.applyBackground(ArrayUtils.brushFromAppData(color.section_button_color_object.app_data))
            }
            // Posts with an image load it with a placeholder and 10px rounded corners. Without
            // one, loading null clears the view so a recycled holder does not keep the previous
            // post's picture.
            if (!recentBlog.featured_image_src.isNullOrEmpty()) binding.ivRecentBlog.load(recentBlog.featured_image_src) {
                placeholder(R.drawable.img_placeholder)
                transformations(RoundedCornersTransformation(10f, 10f, 10f, 10f))
            } else binding.ivRecentBlog.load(null as String?)
            // Html.fromHtml turns the rendered title's markup and entities into plain text, and a
            // null title becomes empty.
            binding.tvRecentBlogTitle.text = Html.fromHtml(recentBlog.title.rendered ?: "", 0).toString()
            binding.tvRecentBlogDate.text = ShopHelper.formatShortDate(recentBlog.date)
            binding.root.setOnClickListener { onBlogSelected(recentBlog) }
        }
    }
}

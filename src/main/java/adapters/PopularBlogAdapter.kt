/*
 * Shows a fixed list of blog entries as cards: each row loads the entry's featured image, its
 * decoded title and a short date, and a tap on the card passes that entry to the callback given at
 * construction. onCreateViewHolder inflates a single kind of row, and onBindViewHolder fills it
 * from blogs at the given position.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Value
import app.databinding.PopularBlogBinding

import ads.ShopHelper
import coil.load

class PopularBlogAdapter(
    val blogs: List<Value>,
    val onBlogSelected: (Value) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BlogViewHolder(val binding: PopularBlogBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val defaultViewType = 0
        }
    }

    override fun getItemCount(): Int = blogs.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BlogViewHolder.
        with((holder as BlogViewHolder).binding) {
            val blog = blogs[position]
            with(blog) {
                ivGridPost.load(featured_image_src) {
                    placeholder(R.drawable.img_placeholder)
                }
                // A null rendered title becomes an empty string, so the text is empty instead of
                // the bind failing; HTML tags and entities turn into styled text.
                tvGridPostDescription.text = HtmlCompat.fromHtml(title.rendered ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                tvGridDate.text = ShopHelper.formatShortDate(date)
            }
            cvGridPost.setOnClickListener {
                onBlogSelected.invoke(blog)
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BlogViewHolder(
            PopularBlogBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_item_popular_blog,
                    parent,
                    false
                )
            )
        )
    }


}

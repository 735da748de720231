/*
 * Binds posts from a diffed list into rows that hold both a grid layout and a list layout, and
 * shows only the one chosen by isGrid. Each bind decodes the title to plain text, picks an image
 * URL, formats the date and wires a tap to onPostSelected. PostDiffCallback matches posts by id
 * and compares them by equality. updateViewStyle flips isGrid and rebinds every row, so the layout
 * switch shows at once.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.belrenia.android.R
import app.belrenia.android.network.models.postsData.PostsDataItem
import app.databinding.ListItemBinding
import app.ui.gradient.ImageUtils

import ads.ShopHelper
import lists.ListAdapterBase

class PostsAdapter(
    val context: Context,
    var isGrid: Boolean,
    val showDate: Boolean,
    val onPostSelected: (PostsDataItem) -> Unit
) :
    ListAdapterBase<PostsDataItem, RecyclerView.ViewHolder>(PostDiffCallback) {


    class PostViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val defaultViewType = 0
        }
    }

    /**
     * Example: an old post and a new post with id 7 but different titles are the same item with
     * changed contents, so the row is rebound in place instead of being removed and inserted.
     */
    object PostDiffCallback : DiffUtil.ItemCallback<PostsDataItem>() {

        override fun areItemsTheSame(oldItem: PostsDataItem, newItem: PostsDataItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: PostsDataItem, newItem: PostsDataItem): Boolean {
            // == calls equals, so any field that equals compares counts as a content change.
            return oldItem == newItem
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PostViewHolder(
            ListItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_item_post,
                    parent,
                    false
                )
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val article = getItem(position)

        with(holder as PostViewHolder) {
            with(binding) {
                // A null item leaves the holder's views as they were.
                if (article != null) {
                    if (isGrid) {
                        // Both layouts live in the same row view, so each bind must set both
                        // visibilities, because a recycled row may come from the other mode.
                        rlGrid.isVisible = true
                        rlList.isVisible = false
                        // toString drops the styling and leaves plain text for the title.
                        tvGridPostDescription.text =
                            Html.fromHtml(article.title.rendered, Html.FROM_HTML_MODE_LEGACY)
                                .toString()
                        // Image URL order: featured_image_src first, then source_url, then an
                        // empty string when both are null or empty.
                        if (article.featured_image_src.isNullOrEmpty()) {
                            if (article.source_url.isNullOrEmpty()) {
                                ImageUtils.loadImage(context, "", ivGridPost, 0)
                            } else {
                                ImageUtils.loadImage(context, article.source_url, ivGridPost, 0)
                            }
                        } else {
                            ImageUtils.loadImage(context, article.featured_image_src, ivGridPost, 0)
                        }
                        // If formatting the date throws, the trace is printed and tvGridDate keeps
                        // its previous text.
                        try {
                            tvGridDate.text =
                                ShopHelper.formatShortDate(article.date)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        rlGrid.setOnClickListener {
                            onPostSelected.invoke(article)
                        }
                        // showDate only hides or shows the date view; the date is formatted either
                        // way.
                        if (showDate) {
                            tvGridDate.isVisible = true
                        } else {
                            tvGridDate.isVisible = false
                        }

                    } else {
                        // List mode mirrors the grid branch, using the list views.
                        rlGrid.isVisible = false
                        rlList.isVisible = true
                        tvListPostDescription.text =
                            Html.fromHtml(article.title.rendered, Html.FROM_HTML_MODE_LEGACY)
                                .toString()
                        if (article.featured_image_src.isNullOrEmpty()) {
                            if (article.source_url.isNullOrEmpty()) {
                                ImageUtils.loadImage(context, "", ivListPost, 0)
                            } else {
                                ImageUtils.loadImage(context, article.source_url, ivListPost, 0)
                            }
                        } else {
                            ImageUtils.loadImage(context, article.featured_image_src, ivListPost, 0)
                        }
                        try {
                            tvListDate.text =
                                      ShopHelper.formatShortDate(article.date)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        rlList.setOnClickListener {
                            onPostSelected.invoke(article)
                        }
                        if (showDate) {
                            tvListDate.isVisible = true
                        } else {
                            tvListDate.isVisible = false
                        }
                    }
                }
            }
        }

    }

    /** Shows the posts as a grid or as a list. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateViewStyle(grid: Boolean) {
        isGrid = grid
        // The view style changes every row, so a full rebind is used instead of a diff.
        notifyDataSetChanged()
    }

}

/*
 * Binds ItemPosition entries to post rows. ListAdapterBase supplies the items and diffs them
 * through PostDiffCallback. onCreateViewHolder inflates the grid or list layout according to
 * isGrid. onBindViewHolder fills the title, image, star and date, and sends row taps to
 * onItemClick. Rows are recycled, so each bind resets or overwrites every view it touches.
 */
package menu.product

import utils.ViewUtils
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.ui.gradient.ImageUtils
import lists.ListAdapterBase
import java.text.SimpleDateFormat

internal class PostListAdapter(
    val context: Context, val isGrid: Boolean, val onItemClick: (ItemPosition) -> Unit
) : ListAdapterBase<ItemPosition, PostListAdapter.PostViewHolder>(PostListAdapter.PostDiffCallback) {

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val item = getItem(position) as ItemPosition
        holder.gridItemView.setOnClickListener { onItemClick(item) }
        // The text is cleared first so that a recycled row whose title is null does not keep the
        // previous row's text.
        holder.descView.text = null

        item.title?.let {
            // The title is rendered as HTML, so tags and entities in it are interpreted and not
            // shown literally.
            Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT).apply {
                holder.descView.text = this
            }
        }

        val imageUrl = item.imageUrl
        ViewUtils.log("Base Library", "ImageUrl ------ $imageUrl")

        // A null URL clears the drawable; otherwise a recycled row would show the previous image.
        if (imageUrl != null) {
            ImageUtils.loadImage(context, imageUrl, holder.imageView, 0)
        } else {
            holder.imageView.setImageDrawable(null)
        }

        if (item.isStarred) {
            holder.starImageView.visibility = View.VISIBLE
        } else {
            holder.starImageView.visibility = View.GONE
        }

        if (item.isEnabled) {
            try {
                var date: String? = item.date
                if (date != null && date.isNotEmpty()) {
                    try {
                        // The first try reads a timestamp with milliseconds and a zone offset.
                        // Every "Z" is replaced with "+0000" so that the Z pattern letter, which
                        // expects a numeric offset, accepts it.
                        val parsedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(date.replace("Z", "+0000"))
                        // The output pattern ends with a space and uses the device's default
                        // locale for month names.
                        date = parsedDate?.let { SimpleDateFormat("d MMM yyyy ").format(it) }
                    } catch (ex: Exception) {
                        try {
                            // The fallback reads only up to the seconds; DateFormat.parse ignores
                            // the trailing offset, so the time is taken in the device's default
                            // zone.
                            val parsedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date!!.replace("Z", "+0000"))
                            date = parsedDate?.let { SimpleDateFormat("d MMM yyyy ").format(it) }
                        } catch (ex: Exception) {
                            // If both formats fail, date keeps the raw string, which is then shown
                            // unformatted.
                            ex.printStackTrace()
                        }
                    }
                }

                holder.dateView.visibility = View.VISIBLE
                holder.dateView.text = date
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            holder.dateView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        return if (isGrid) {
            PostViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menu_post_grid, parent, false))
        } else {
            PostViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menu_post_list, parent, false))
        }
    }

    internal object PostDiffCallback : DiffUtil.ItemCallback<ItemPosition>() {
        override fun areItemsTheSame(oldItem: ItemPosition, newItem: ItemPosition): Boolean = oldItem.id == newItem.id
        /**
         * Because ItemPosition does not override equals, this is true only for the same instance.
         */
        override fun areContentsTheSame(oldItem: ItemPosition, newItem: ItemPosition): Boolean = oldItem == newItem
    }

    internal class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val descView: TextView = itemView.findViewById(R.id.postDescView)
        val dateView: TextView = itemView.findViewById(R.id.postDateView)
        val imageView: ImageView = itemView.findViewById(R.id.postImageView)
        /**
         * Both layouts must contain all five ids; a missing id fails when these non-null fields
         * are initialised.
         */
        val gridItemView: RelativeLayout = itemView.findViewById(R.id.grid_view_items)
        val starImageView: ImageView = itemView.findViewById(R.id.img_post_star)
    }
}

// Stand-in for the app builder's UI library (not served by any registry): the adapter of its
// post list (title, date and image of each post).
package custompost

import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import menu.product.ItemPosition

open class AMSPostListAdapter(
    /** Called with the item, true (a selection) and its position when a row is tapped. */
    private val onSelect: (ItemPosition, Boolean, Int) -> Unit
) : RecyclerView.Adapter<AMSPostListAdapter.Holder>() {

    val items = ArrayList<ItemPosition>()
    var isGrid: Boolean = false

    class Holder(
        val root: LinearLayout,
        val image: ImageView,
        val title: TextView,
        val subtitle: TextView
    ) : RecyclerView.ViewHolder(root)

    override fun getItemCount(): Int = items.size

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItems(list: List<ItemPosition>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = if (isGrid) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        val pad = (8 * density).toInt()
        root.setPadding(pad, pad, pad, pad)
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        val side = (if (isGrid) 140 else 72) * density
        root.addView(image, LinearLayout.LayoutParams(if (isGrid) LinearLayout.LayoutParams.MATCH_PARENT else side.toInt(), side.toInt()))
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        texts.setPadding(pad, 0, pad, 0)
        val title = TextView(context)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        title.setTypeface(title.typeface, Typeface.BOLD)
        title.setTextColor(Color.BLACK)
        title.maxLines = 2
        val subtitle = TextView(context)
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        subtitle.setTextColor(Color.GRAY)
        texts.addView(title)
        texts.addView(subtitle)
        root.addView(texts)
        root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return Holder(root, image, title, subtitle)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = Html.fromHtml(item.title.orEmpty(), Html.FROM_HTML_MODE_COMPACT)
        bindSubtitle(holder.subtitle, item)
        val url = item.imageUrl
        if (url.isNullOrEmpty()) {
            holder.image.visibility = View.GONE
        } else {
            holder.image.visibility = View.VISIBLE
            holder.image.load(url)
        }
        holder.root.setOnClickListener { onSelect(item, true, holder.bindingAdapterPosition) }
    }

    /** Second line of a row: the post's date. */
    protected open fun bindSubtitle(view: TextView, item: ItemPosition) {
        view.text = item.date.orEmpty()
        view.visibility = if (item.date.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

// Stand-in for the app builder's UI library (not served by any registry): a heading and a
// horizontal, paged row of related posts.
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pages.PageActions
import coil.load
import menu.product.ItemPosition

/** Related posts fed as paged data ([loadItems]); a tap goes to [listener] as [PageActions.showPageItem]. */
class AMSRelatedPostsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var listener: PageActions? = null

    val heading = TextView(context)
    val recyclerView = RecyclerView(context)
    private val adapter = RelatedAdapter { listener?.showPageItem(it) }

    init {
        orientation = VERTICAL
        val pad = dp(16)
        heading.text = "Related posts"
        heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        heading.setTypeface(heading.typeface, Typeface.BOLD)
        heading.setTextColor(Color.BLACK)
        heading.setPadding(pad, pad, pad, dp(8))
        addView(heading, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows [data]; suspends while the list takes it (as long as it is collected). */
    suspend fun loadItems(data: PagingData<ItemPosition>) {
        adapter.submitData(data)
    }

    /** Posts shown now. */
    fun itemCount(): Int = adapter.itemCount

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private class RelatedAdapter(
        private val onClick: (ItemPosition) -> Unit
    ) : PagingDataAdapter<ItemPosition, RelatedAdapter.Holder>(Diff) {

        class Holder(val root: LinearLayout, val image: ImageView, val title: TextView, val date: TextView) :
            RecyclerView.ViewHolder(root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val context = parent.context
            val density = context.resources.displayMetrics.density
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            val pad = (8 * density).toInt()
            root.setPadding(pad, pad, pad, pad)
            val width = (160 * density).toInt()
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            root.addView(image, LinearLayout.LayoutParams(width, (100 * density).toInt()))
            val title = TextView(context)
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            title.setTextColor(Color.BLACK)
            title.maxLines = 2
            root.addView(title, LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT))
            val date = TextView(context)
            date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            date.setTextColor(Color.GRAY)
            root.addView(date, LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT))
            root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return Holder(root, image, title, date)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = getItem(position) ?: return
            holder.title.text = Html.fromHtml(item.title.orEmpty(), Html.FROM_HTML_MODE_COMPACT)
            holder.date.text = item.date.orEmpty()
            val url = item.imageUrl
            holder.image.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!url.isNullOrEmpty()) holder.image.load(url)
            holder.root.setOnClickListener { onClick(item) }
        }

        object Diff : DiffUtil.ItemCallback<ItemPosition>() {
            override fun areItemsTheSame(oldItem: ItemPosition, newItem: ItemPosition) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ItemPosition, newItem: ItemPosition) =
                oldItem.title == newItem.title && oldItem.imageUrl == newItem.imageUrl && oldItem.date == newItem.date
        }
    }
}

/*
 * Renders a menu tree as nested lists. Each row shows a title, and when the item has children, the
 * row's inner RecyclerView gets a new PageMenuAdapter one level deeper. Depth sets the dash
 * prefix, and the listener is passed down so every level shares it.
 */
package app.pages

import adapters.CouponClickListener
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R

class PageMenuAdapter(
    private val items: MutableList<PageListValue>,
    private val context: Context,
    private val depth: Int,
    private val onRecyclerItemClicked: (PageListValue) -> Unit
) : RecyclerView.Adapter<PageMenuAdapter.PageMenuViewHolder>() {

    var listener: PageMenuCallback? = null
    private var subAdapter: PageMenuAdapter? = null


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PageMenuViewHolder, position: Int) {
        val item = items[position]

        // Top-level titles get no prefix, and deeper titles get one "- " per level, so depth 2
        // with "Shoes" gives "- - Shoes". Both paths drop markup through Html.fromHtml.
        val titleText = if (depth == 0) {
            item.name?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() }
        } else {
            val prefix = "- ".repeat(maxOf(depth, 0))
            val text = "$prefix${item.name}"
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
        }

        holder.title.text = titleText

        val hasChildren = item.children?.isNotEmpty() == true

        if (hasChildren) {
            holder.subRecycler.visibility = View.VISIBLE

            val currentItem = items[position]
            // MutableList and List are both java.util.List at runtime, so this cast succeeds for
            // any non-null children list. The child adapter works on that same list.
            val subItemsList = currentItem.children!! as MutableList<PageListValue>

            val onSubItemClicked = SubItemClickLogger(position, subItemsList)

            subAdapter = PageMenuAdapter(
                items = subItemsList,
                context = context,
                depth = depth + 1,
                onRecyclerItemClicked = onSubItemClicked
            )

            holder.subRecycler.visibility = View.VISIBLE
            holder.subRecycler.layoutManager = LinearLayoutManager(holder.subRecycler.context)
            holder.subRecycler.isNestedScrollingEnabled = true
            // The listener is copied at bind time, so it must be set on this adapter before rows
            // bind if children are to receive it.
            subAdapter!!.listener = listener
            holder.subRecycler.adapter = subAdapter
        } else {
            holder.subRecycler.visibility = View.GONE
            // Clearing the adapter stops a recycled holder from still showing the children of the
            // row it bound before.
            holder.subRecycler.adapter = null
        }

        // The last argument picks which click action the shared handler runs
        holder.rootLayout.setOnClickListener(
            CouponClickListener(position, item, this, 4)
        )

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageMenuViewHolder {
        return PageMenuViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ams_page_menu, parent,false))
    }

    class PageMenuViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val title:TextView = view.findViewById(R.id.tv_menu_item_name)
        val rootLayout: LinearLayout = view.findViewById(R.id.rootMain)
        val subRecycler: RecyclerView = view.findViewById(R.id.menu_sub_recycler)



    }
}

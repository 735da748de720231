/*
 * Shows paged menu values with one title per row and gives each row a click handler built from its
 * position, item and this adapter. Paging supplies the items through getItem. PageDiffCallback
 * decides which rows change when a new paging list arrives.
 */
package app.pages

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R

class PageListAdapter(context: Context):PagingDataAdapter<PageListValue, PageListAdapter.PageListViewHolder>(PageDiffCallback) {


    var listener: PageMenuCallback? = null


    override fun onBindViewHolder(holder: PageListViewHolder, position: Int) {
        val currentItem = getItem(position) as PageListValue
        if (!currentItem.name.isNullOrEmpty()) {
            // Html.fromHtml strips markup and decodes entities, so "Tops &amp; Tees" shows as
            // "Tops & Tees". Null or empty names show blank.
            holder.title.text = Html.fromHtml(currentItem.name!!, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            holder.title.text = ""
        }

        holder.rootLayout.setOnClickListener(
            PageItemClick(position,currentItem, this)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageListViewHolder {
        return  PageListViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.ams_page_menu, parent,false)
        )
    }

    object PageDiffCallback : DiffUtil.ItemCallback<PageListValue>() {
        override fun areItemsTheSame(
            oldItem: PageListValue,
            newItem: PageListValue
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: PageListValue,
            newItem: PageListValue
        ): Boolean =  oldItem == newItem

    }

    class PageListViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val title:TextView = view.findViewById(R.id.tv_menu_item_name)
        val rootLayout: LinearLayout = view.findViewById(R.id.rootMain)
        val subRecycler: RecyclerView = view.findViewById(R.id.menu_sub_recycler)
    }
}

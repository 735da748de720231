// Stand-in for the app builder's UI library (not served by any registry): rows of pages or
// categories, shared by its page and category lists.
package com.appmysite.baselibrary.custompages

import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pages.PageListValue

internal class PageRowsAdapter(
    private val onClick: (PageListValue) -> Unit
) : RecyclerView.Adapter<PageRowsAdapter.Holder>() {

    val items = ArrayList<PageListValue>()

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<PageListValue>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = TextView(parent.context)
        val pad = (16 * parent.resources.displayMetrics.density).toInt()
        view.setPadding(pad, pad, pad, pad)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        view.setTextColor(Color.BLACK)
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val arrow = if (item.children?.isNotEmpty() == true) "  \u203A" else ""
        holder.title.text = Html.fromHtml(item.name.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString() + arrow
        holder.title.setOnClickListener { onClick(item) }
    }
}

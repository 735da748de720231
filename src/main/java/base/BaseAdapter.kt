package base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list adapter that inflates [layoutId] for each item and lets [binder] fill the row (position, item, all items, row). */
open class BaseAdapter<T>(
    private val layoutId: Int,
    items: List<T>,
    private val binder: (Int, T, List<T?>, View) -> Unit
) : RecyclerView.Adapter<BaseAdapter.ViewHolder>() {

    private var items: List<T> = items

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        binder(position, items[position], items, holder.itemView)
    }

    /** Shows [list] instead of the current items. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }
}

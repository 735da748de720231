/*
 * Binds the nested levels of the side menu, always coloured with ThemeHelper's secondary colour.
 * Each row can expand its own children by creating another SubMenuAdapter inside its nested
 * RecyclerView, so the levels nest recursively to any depth. Every level receives the same click
 * callback and the same listener, so a tap at any depth reaches the handler given to the top-level
 * adapter.
 */
package app.sidemenu

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import com.bumptech.glide.Glide
import model.SideMenuItem
import app.ui.gradient.ThemeHelper

class SubMenuAdapter(
    val context: Context,
    val itemList: List<SideMenuItem>,
    val onItemClicked: (SideMenuItem) -> Unit
) : RecyclerView.Adapter<SubMenuAdapter.SubMenuViewHolder>() {

    /**
     * Holds only the adapter most recently created by an expansion in this level.
     */
    var subAdapter: SubMenuAdapter? = null
    var listener: SideMenuItemListener? = null

    class SubMenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_menu_item_name)
        val iconView: ImageView = view.findViewById(R.id.img_icon)
        val downArrow: ImageView = view.findViewById(R.id.dataItemdownArrow)
        val upArrow: ImageView = view.findViewById(R.id.dataItemupArrow)
        val arrowLayout: LinearLayout = view.findViewById(R.id.arrow_linear)
        val subRecycler: RecyclerView = view.findViewById(R.id.menu_sub_recycler)
    }

    /**
     * The cast requires subItems to be a non-null MutableList; the arrow click handler only calls
     * this for non-empty children.
     */
    fun setupSubMenu(menu: SubMenuViewHolder, position: Int) {
        val subItems = itemList[position].subItems as MutableList<SideMenuItem>
        subAdapter = SubMenuAdapter(context, subItems) { onItemClicked(it) }.apply {
            // Copies this level's listener into the child level, so expansion events keep reaching
            // the same receiver.
            this@SubMenuAdapter.listener?.let { listener = it }
        }
        menu.subRecycler.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = true
            adapter = subAdapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubMenuViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ams_menu_sub_item_recycler, parent,false)
        return SubMenuViewHolder(itemView)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: SubMenuViewHolder, position: Int) {
        val item = itemList[position]
        val color = ThemeHelper.getSecondaryColor()
        // HTML is rendered and reduced to plain text; a null title shows as empty.
        val title = Html.fromHtml(item.title ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        holder.titleView.text = title
        holder.titleView.setTextColor(color)
        holder.downArrow.setColorFilter(color)
        holder.upArrow.setColorFilter(color)
        // A null iconUrl leaves the previous image in a recycled view. Unlike the top level, there
        // is no visibility toggle for the icon.
        if (item.iconUrl != null) {
            Glide.with(context)
                .asDrawable()
                .load(item.iconUrl)
                .into(holder.iconView)
        }
        if (item.tintIcon) {
            holder.iconView.setColorFilter(color)
        }
        // The arrows reflect whether this holder's nested list is currently visible. A null or
        // empty subItems hides both arrows.
        val subItemList = item.subItems
        if (subItemList != null) {
            if (subItemList.isNotEmpty()) {
                val isVisible = holder.subRecycler.visibility == View.VISIBLE
                if (isVisible) {
                    holder.downArrow.visibility = View.GONE
                    holder.upArrow.visibility = View.VISIBLE
                } else {
                    holder.downArrow.visibility = View.VISIBLE
                    holder.upArrow.visibility = View.GONE
                }
            } else {
                holder.downArrow.visibility = View.GONE
                holder.upArrow.visibility = View.GONE
            }
        } else {
            holder.downArrow.visibility = View.GONE
            holder.upArrow.visibility = View.GONE
        }
        holder.titleView.setOnClickListener { onItemClicked(item) }
        holder.arrowLayout.setOnClickListener {
            // Rows without children ignore arrow taps, so neither the toggle nor the listener
            // runs.
            if (item.subItems.isNullOrEmpty()) return@setOnClickListener
            // Expands or collapses the nested sub menu in place
            if (holder.subRecycler.visibility == View.VISIBLE) {
                holder.subRecycler.visibility = View.GONE
                holder.downArrow.visibility = View.VISIBLE
                holder.upArrow.visibility = View.GONE
            } else {
                setupSubMenu(holder, position)
                holder.downArrow.visibility = View.GONE
                holder.upArrow.visibility = View.VISIBLE
            }
            // Runs after both expanding and collapsing, so receivers get no direction and must
            // read the state themselves if needed.
            listener?.onItemExpanded(item)
        }
    }
}

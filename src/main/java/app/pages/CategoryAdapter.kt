/*
 * Binds a flat list of categories into rows that show each name and, only when the category has
 * children, an arrow. Every bind gives the row container and the arrow separate click handlers,
 * each built from the row position, the item and this adapter, so the handlers can reach this
 * adapter and its public listener field.
 */
package app.pages

import adapters.CartQuantityListener
import adapters.CouponClickListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R

class CategoryAdapter(context: Context, itemList: ArrayList<PageListValue>) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    var listener: PageMenuCallback? = null
    /**
     * Keeps the caller's list instance rather than a copy, so later changes by the caller appear
     * on the next bind once the adapter is notified.
     */
    private val items: List<PageListValue> = itemList

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.name

        // A null children list and an empty one both count as no sub-items, so either hides the
        // arrow with GONE and it takes no space.
        val hasSubItems = item.children?.isNotEmpty() == true
        holder.arrow.visibility = if (hasSubItems) View.VISIBLE else View.GONE

        // New handlers are made on every bind, so a recycled holder never keeps the position or
        // item of the row it showed before.
        val open = CartQuantityListener(position, item, this)
        holder.container.setOnClickListener(open)

        // The last argument picks which click action the shared handler runs
        val arrowOpen = CouponClickListener(position, item, this, 3)
        holder.arrow.setOnClickListener(arrowOpen)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.ams_category_menu, parent, false)
        )
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_menu_categ_name)
        val container: LinearLayout = view.findViewById(R.id.lay_menu_categ_name)
        val image: ImageView = view.findViewById(R.id.iv_category)
        private val rootMain: RelativeLayout = view.findViewById(R.id.rootMain)
        val arrow: ImageView = view.findViewById(R.id.dataItemArrow)
    }

}

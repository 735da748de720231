/*
 * Binds the top-level side menu rows: the plain-text title, an optional icon loaded with Glide,
 * the arrow indicators and the click handlers. Text and arrow colours come from textColor and
 * iconColor in the non-flat style. When flatStyle is set or textColor is null, they come from
 * colorConfig or from ThemeHelper's secondary colour instead. In flat style, tapping the arrow
 * area expands the item's children inline by attaching a new SubMenuAdapter to the row's nested
 * RecyclerView. Otherwise the tap is reported through listener.onItemExpanded. colorConfig is read
 * at bind time, so it must be set before rows bind to affect them.
 */
package app.sidemenu

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import com.bumptech.glide.Glide
import model.MenuTextStyle
import model.SideMenuItem
import app.ui.gradient.ThemeHelper

class SideMenuAdapter2(
    items: ArrayList<SideMenuItem>,
    val context: Context,
    val flatStyle: Boolean,
    val showIcons: Boolean = true,
    val showTitles: Boolean = true,
    val textColor: Int? = null,
    val iconColor: Int? = null,
    val onRecyclerItemClicked: (SideMenuItem) -> Unit,
    val onItemLongClicked: (SideMenuItem) -> Unit
) : RecyclerView.Adapter<SideMenuAdapter2.MenuViewHolder>() {

    /**
     * Assigning a new list does not redraw rows by itself; RecyclerView only rebinds after the
     * adapter is notified of the change.
     */
    var items: List<SideMenuItem> = items
    /**
     * Holds only the adapter from the most recent expansion; each expansion in any row overwrites
     * it.
     */
    var subAdapter: SubMenuAdapter? = null
    /**
     * Its color is passed to Color.parseColor, so it must be a string that method accepts, such as
     * "#RRGGBB", or binding throws IllegalArgumentException.
     */
    var colorConfig: MenuTextStyle? = null
    /**
     * Read when a sub-adapter is created and when an arrow is tapped in non-flat style, so it can
     * be set after binding.
     */
    var listener: SideMenuItemListener? = null

    /**
     * Looks up every row view once per inflated layout, so the row layout must contain all of
     * these ids.
     */
    class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_menu_item_name)
        val iconView: ImageView = view.findViewById(R.id.img_icon)
        val downArrow: ImageView = view.findViewById(R.id.dataItemdownArrow)
        val upArrow: ImageView = view.findViewById(R.id.dataItemupArrow)
        val rightArrow: ImageView = view.findViewById(R.id.dataItemRightArrow)
        val arrowLayout: LinearLayout = view.findViewById(R.id.arrow_linear)
        val subRecycler: RecyclerView = view.findViewById(R.id.menu_sub_recycler)
        val rootLayout: RelativeLayout = view.findViewById(R.id.rootMenu)
    }

    /**
     * Returns without change when subItems is null or is not a MutableList. Otherwise it builds a
     * fresh adapter on every expansion and forwards sub-item clicks to the same top-level
     * callback.
     */
    fun setupSubMenu(menu: MenuViewHolder, position: Int) {
        val subItems = items[position].subItems as? MutableList<SideMenuItem> ?: return
        subAdapter = SubMenuAdapter(context, subItems) { onRecyclerItemClicked(it) }.apply {
            // Inside apply, a bare listener means the new sub-adapter's own field, so the outer
            // one is named explicitly and copied only when it is non-null.
            this@SideMenuAdapter2.listener?.let { listener = it }
        }
        menu.subRecycler.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = true
            adapter = subAdapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ams_menu_item_recycler, parent,false)
        return MenuViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        val color = ThemeHelper.getSecondaryColor()
        if (showTitles) {
            holder.titleView.visibility = View.VISIBLE
        } else {
            holder.titleView.visibility = View.GONE
        }

        // Removes the bottom margin of the last row only. The cast requires the row's parent to
        // supply LinearLayout params.
        if (position == items.size - 1) {
            val layoutParams = holder.rootLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.bottomMargin = 0
        }

        // Renders the HTML and keeps only its text, so markup never reaches the TextView; a null
        // title shows as empty.
        holder.titleView.text = Html.fromHtml(item.title ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        val iconImageView = holder.iconView
        val rightArrow = holder.rightArrow
        val downArrowView = holder.downArrow
        val upArrow = holder.upArrow
        val titleColor = textColor
        // With textColor = null, or with flatStyle on, the title uses colorConfig's colour when
        // present, otherwise the theme colour. Only the theme branch also tints the arrows.
        if (flatStyle || titleColor == null){
            val config = colorConfig
            if (config != null && config.color != null) {
                holder.titleView.setTextColor(Color.parseColor(config.color.toString()))
            } else {
                holder.titleView.setTextColor(color)
                holder.downArrow.setColorFilter(color)
                holder.upArrow.setColorFilter(color)
                holder.rightArrow.setColorFilter(color)
            }
        } else {
            holder.titleView.setTextColor(titleColor)
            holder.titleView.setTextColor(titleColor)
            holder.downArrow.setColorFilter(titleColor)
            holder.upArrow.setColorFilter(titleColor)
            holder.rightArrow.setColorFilter(titleColor)
        }
        // The icon shows only when both showIcons and item.showImage are true. A null iconUrl
        // leaves whatever drawable the recycled view already held.
        if (showIcons) {
            if (!item.showImage) {
                iconImageView.visibility = View.GONE
            } else {
                iconImageView.visibility = View.VISIBLE
                if (item.iconUrl != null) {
                    Glide.with(context)
                        .asDrawable()
                        .load(item.iconUrl)
                        .into(iconImageView)
                }
            }
        } else {
            iconImageView.visibility = View.GONE
        }

        // Flat style always tints with the theme colour; non-flat tints only when iconColor was
        // given.
        if (item.tintIcon) {
            if (flatStyle) {
                iconImageView.setColorFilter(color)
            } else {
                if (iconColor != null) {
                    iconImageView.setColorFilter(iconColor)
                }
            }
        }

        // In flat style, the down or up arrow follows the current visibility of this holder's
        // nested list. Non-flat rows show only the right arrow, since they expand elsewhere.
        val subItemList = item.subItems
        if (subItemList != null) {
            if (subItemList.isNotEmpty()) {
                if (flatStyle){
                    val isVisible = holder.subRecycler.visibility == View.VISIBLE
                    if (isVisible) {
                        downArrowView.visibility = View.GONE
                        upArrow.visibility = View.VISIBLE
                    } else {
                        downArrowView.visibility = View.VISIBLE
                        upArrow.visibility = View.GONE
                    }
                }else {
                    downArrowView.visibility = View.GONE
                    upArrow.visibility = View.GONE
                    rightArrow.visibility = View.VISIBLE
                }
            }
        }

        // Rows without children hide all three arrows, whatever the branch above set.
        if (subItemList.isNullOrEmpty()) {
            downArrowView.visibility = View.GONE
            upArrow.visibility = View.GONE
            rightArrow.visibility = View.GONE
        }

        // Each click lambda captures item and position as they were at bind time.
        holder.titleView.setOnClickListener { onRecyclerItemClicked(item) }
        holder.arrowLayout.setOnClickListener {
            if (flatStyle) {
                if (item.subItems.isNullOrEmpty()) return@setOnClickListener
                // Expands or collapses the nested sub menu in place
                if (holder.subRecycler.visibility == View.VISIBLE) {
                    holder.subRecycler.visibility = View.GONE
                    downArrowView.visibility = View.VISIBLE
                    upArrow.visibility = View.GONE
                } else {
                    // Building the adapter here makes the list visible; collapsing only hides it,
                    // so each re-expansion creates a new adapter.
                    setupSubMenu(holder, position)
                    downArrowView.visibility = View.GONE
                    upArrow.visibility = View.VISIBLE
                }
            } else {
                listener?.onItemExpanded(item)
            }
        }
    }
}

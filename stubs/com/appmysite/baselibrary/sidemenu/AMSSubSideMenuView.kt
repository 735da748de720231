// Stand-in for the app builder's UI library (not served by any registry): the nested levels of
// its side menu.
package com.appmysite.baselibrary.sidemenu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sidemenu.SideMenuAdapter
import app.sidemenu.SideMenuItemListener
import app.sidemenu.SideMenuListener
import app.sidemenu.SideMenuView2
import model.SideMenuItem

/**
 * Shows one level of nested entries under a back button and the level's title. [menuStack]
 * holds the opened entries; back returns one level, or reports
 * [SideMenuListener.onSubMenuClose] from the first level.
 */
class AMSSubSideMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SideMenuView2 {

    /** The opened entries, outermost first. */
    @JvmField
    val menuStack = ArrayList<SideMenuItem>()

    @JvmField
    var sideMenuAdapter: SideMenuAdapter? = null

    @JvmField
    var sideMenuListener: SideMenuListener? = null

    @JvmField
    var itemListener: SideMenuItemListener? = null

    private val titleView = TextView(context)
    val recyclerView = RecyclerView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val header = LinearLayout(context)
        header.orientation = HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        header.setPadding(pad, pad, pad, pad)
        val back = TextView(context)
        back.text = "\u2190"
        back.contentDescription = "Back"
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        back.setOnClickListener { goBack() }
        header.addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        titleView.setTextColor(Color.BLACK)
        titleView.setPadding(pad, 0, 0, 0)
        header.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val adapter = SideMenuAdapter(emptyList()) { onEntryClicked(it) }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        sideMenuAdapter = adapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    override fun setTitleName(title: String) {
        titleView.text = title
    }

    fun getTitleName(): String = titleView.text.toString()

    override fun setAMSSideSubMenuListener(listener: SideMenuListener) {
        sideMenuListener = listener
    }

    fun setItemListener(listener: SideMenuItemListener?) {
        itemListener = listener
    }

    /** Opens [item]'s nested entries as a new level. */
    fun openSubMenu(item: SideMenuItem) {
        menuStack.add(item)
        showLevel(item)
    }

    /** One level back; from the first level the host is told to close the sub menu. */
    fun goBack() {
        if (menuStack.size > 1) {
            menuStack.removeAt(menuStack.size - 1)
            showLevel(menuStack[menuStack.size - 1])
        } else {
            menuStack.clear()
            sideMenuListener?.onSubMenuClose()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showLevel(item: SideMenuItem) {
        setTitleName(item.title.orEmpty())
        sideMenuAdapter?.let {
            it.items = item.nested()
            it.notifyDataSetChanged()
        }
    }

    private fun onEntryClicked(item: SideMenuItem) {
        if (item.nested().isNotEmpty()) {
            openSubMenu(item)
            itemListener?.onItemExpanded(item)
        } else {
            itemListener?.onItemSelected(item)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}

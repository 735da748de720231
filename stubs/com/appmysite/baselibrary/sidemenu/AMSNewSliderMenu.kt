// Stand-in for the app builder's UI library (not served by any registry): the side (slider)
// menu.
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
import model.SideMenuItem

/**
 * A header with the app's name and a close button, and the menu's entries. An entry with nested
 * entries is reported as expanded, any other as selected ([SideMenuItemListener]); the close
 * button goes to [SideMenuListener.onMenuClick].
 */
class AMSNewSliderMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var sliderMenuListener: SideMenuListener? = null

    @JvmField
    var itemListener: SideMenuItemListener? = null

    private val titleView = TextView(context)
    private val adapter = SideMenuAdapter(emptyList()) { onEntryClicked(it) }
    val recyclerView = RecyclerView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val header = LinearLayout(context)
        header.orientation = HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        header.setPadding(pad, pad, pad, pad)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        titleView.setTextColor(Color.BLACK)
        header.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val close = TextView(context)
        close.text = "\u2715"
        close.contentDescription = "Close menu"
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        close.setOnClickListener { sliderMenuListener?.onMenuClick() }
        header.addView(close, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    fun setSideMenuListener(listener: SideMenuListener?) {
        sliderMenuListener = listener
    }

    fun setItemListener(listener: SideMenuItemListener?) {
        itemListener = listener
    }

    fun setTitleName(title: String) {
        titleView.text = title
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMenuItems(items: List<SideMenuItem>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    fun getMenuItems(): List<SideMenuItem> = adapter.items

    private fun onEntryClicked(item: SideMenuItem) {
        if (item.nested().isNotEmpty()) itemListener?.onItemExpanded(item)
        else itemListener?.onItemSelected(item)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}

// Stand-in for the app builder's UI library (not served by any registry): the home screen's bottom bar.
package com.appmysite.baselibrary.bottombar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.morebottomsheet.BottomSheetFragment
import app.morebottomsheet.MoreBottomBarSource
import app.morebottomsheet.MoreItemClickListener
import app.morebottomsheet.TileEventListener
import bottombar.BottomBarConfig
import bottombar.BottomBarItem
import coil.load
import model.ColorSpec
import model.MenuTextStyle

/**
 * Up to five entries (icon, text, badge) under a top border. An entry's view id is its position, its badge's id
 * the position + 600. With more than five entries the fifth is "more": it opens [moreFragment], the sheet that
 * lists the others. Entry clicks go to [TileEventListener.onBottomBarClick], sheet picks to
 * [TileEventListener.onTileSelected].
 */
class AMSBottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MoreBottomBarSource, MoreItemClickListener {

    private var listener: TileEventListener? = null
    private var config: BottomBarConfig? = null
    private var moreConfig: BottomBarConfig? = null
    private val border = View(context)
    private val row = LinearLayout(context)

    /** Position of the highlighted entry. */
    var selectedPosition: Int = -1
        private set

    /** The "more" sheet, shown as the tab of the fifth entry. */
    val moreFragment: Fragment? by lazy {
        BottomSheetFragment().also {
            it.moreSource = this
            it.itemClickListener = this
        }
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        addView(border, LayoutParams(LayoutParams.MATCH_PARENT, dp(1)))
        row.orientation = HORIZONTAL
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, dp(58)))
    }

    fun setBottomBarEvent(listener: TileEventListener) {
        this.listener = listener
    }

    fun setBottomMenuConfig(config: BottomBarConfig) {
        this.config = config
    }

    fun setMoreBottomMenuConfig(config: BottomBarConfig) {
        moreConfig = config
    }

    fun setBottomBackgroundColor(color: ColorSpec) {
        background = color.toDrawable()
    }

    fun setBottomBarVisibility(visibility: Int) {
        this.visibility = visibility
    }

    /** Builds the entries from the config, the default one highlighted. */
    fun refreshBottomBar() {
        row.removeAllViews()
        val config = config ?: return
        border.setBackgroundColor(colorOf(config.highlightColor, Color.TRANSPARENT))
        val shown = config.items.take(MAX_ENTRIES)
        shown.forEachIndexed { index, item -> row.addView(entryView(config, item, index), LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)) }
        val defaultIndex = config.items.indexOfFirst { it.isDefault == 1 }
        select(if (defaultIndex < 0) 0 else defaultIndex.coerceAtMost(shown.size - 1))
    }

    /** Highlights the entry at [position]. */
    fun select(position: Int) {
        val config = config ?: return
        selectedPosition = position
        for (index in 0 until row.childCount) {
            val cell = row.getChildAt(index)
            val selected = index == position
            val item = config.items[index]
            val title = cell.findViewWithTag<TextView>(TAG_TITLE)
            title.setTextColor(if (selected) colorOf(config.backgroundColor, Color.BLACK) else colorOf(config.textColor, Color.GRAY))
            val icon = cell.findViewWithTag<ImageView>(TAG_ICON)
            if (item.iconsEnabled) {
                icon.setColorFilter(if (selected) colorOf(config.iconBackgroundColor, Color.BLACK) else colorOf(config.iconColor, Color.GRAY))
            } else {
                icon.clearColorFilter()
            }
        }
    }

    private fun entryView(config: BottomBarConfig, item: BottomBarItem, index: Int): View {
        val cell = FrameLayout(context)
        cell.id = index
        cell.contentDescription = item.title
        cell.isClickable = true
        val column = LinearLayout(context)
        column.orientation = VERTICAL
        column.gravity = Gravity.CENTER
        val icon = ImageView(context)
        icon.tag = TAG_ICON
        if (config.showIcon) icon.load(item.iconUrl) else icon.visibility = View.GONE
        column.addView(icon, LayoutParams(dp(24), dp(24)))
        val title = TextView(context)
        title.tag = TAG_TITLE
        title.text = item.title
        title.maxLines = 1
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        if (!config.showText) title.visibility = View.GONE
        column.addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        cell.addView(column, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val badge = TextView(context)
        badge.id = index + BADGE_ID_OFFSET
        badge.gravity = Gravity.CENTER
        badge.setTextColor(Color.WHITE)
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        badge.background = GradientDrawable().apply {
            setColor(Color.parseColor("#D92D20"))
            cornerRadius = dp(9).toFloat()
        }
        badge.visibility = View.GONE
        cell.addView(badge, FrameLayout.LayoutParams(dp(18), dp(18), Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply {
            leftMargin = dp(16)
            topMargin = dp(4)
        })
        cell.setOnClickListener { view ->
            select(index)
            listener?.onBottomBarClick(view)
        }
        return cell
    }

    override fun getMoreBottomBar(): BottomBarConfig = moreConfig ?: BottomBarConfig.GridStyleConfig.build()

    /** The entries past the "more" entry. */
    override fun getMoreList(): List<BottomBarItem> = config?.items?.drop(MAX_ENTRIES) ?: emptyList()

    override fun onItemClick(itemValue: BottomBarItem, pos: Int) {
        listener?.onTileSelected(itemValue, pos)
    }

    private fun colorOf(style: MenuTextStyle, fallback: Int): Int =
        if (style.color.isNullOrEmpty()) fallback else style.toArgb()

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    companion object {
        const val MAX_ENTRIES = 5
        const val BADGE_ID_OFFSET = 600
        private const val TAG_ICON = "icon"
        private const val TAG_TITLE = "title"
    }
}

// Stand-in for the app builder's UI library (not served by any registry): the list of product
// categories with its own title bar.
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.pages.PageListValue
import app.pages.PageMenuListener
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/**
 * Title bar (with a cart badge), ad slots and a pull-to-refresh list of categories; a tap on a
 * category with children goes to [pageActions] as [PageMenuListener.onItemSelected] (its
 * subcategories), on one without as [PageMenuListener.onPageSelected] (its products), a pull as
 * [PageMenuListener.onRefresh].
 */
class AMSCustomCategoryListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var pageActions: PageMenuListener? = null

    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    @JvmField
    var viewContext: Context? = context

    @JvmField
    var noInternetImage: ImageView? = null

    val titleBar = AMSTitleBar(context)
    val pageItemsRecycler = RecyclerView(context)
    private val topAdView = LinearLayout(context)
    private val bottomAdView = LinearLayout(context)
    private val rows = PageRowsAdapter {
        if (it.children.isNullOrEmpty()) pageActions?.onPageSelected(it) else pageActions?.onItemSelected(it)
    }

    init {
        orientation = VERTICAL
        addView(titleBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        titleBar.setTitleBarListener(TitleBarForwarder { pageActions })
        topAdView.orientation = VERTICAL
        addView(topAdView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val body = FrameLayout(context)
        val refresh = SwipeRefreshLayout(context)
        pageItemsRecycler.layoutManager = LinearLayoutManager(context)
        pageItemsRecycler.adapter = rows
        refresh.addView(pageItemsRecycler, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refresh.setOnRefreshListener {
            refresh.isRefreshing = false
            noInternetImage?.visibility = View.GONE
            pageActions?.onRefresh()
        }
        body.addView(refresh, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val offline = ImageView(context)
        offline.setImageResource(android.R.drawable.stat_sys_warning)
        offline.contentDescription = "No connection"
        offline.visibility = View.GONE
        body.addView(offline, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(body, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        bottomAdView.orientation = VERTICAL
        addView(bottomAdView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        swipeRefreshLayout = refresh
        noInternetImage = offline
    }

    fun setPageListener(listener: PageMenuListener?) {
        pageActions = listener
    }

    fun setCategoryList(categories: List<PageListValue>) {
        rows.setItems(categories)
        pageItemsRecycler.visibility = View.VISIBLE
        noInternetImage?.visibility = View.GONE
        pageActions?.showContent()
    }

    fun getCategoryList(): List<PageListValue> = rows.items

    fun getTopAdView(): LinearLayout = topAdView

    fun getBottomAdView(): LinearLayout = bottomAdView

    fun setTitleHeading(heading: String) = titleBar.setTitleBarHeading(heading)

    fun setLeftButton(item: AMSTitleBar.TitleBarItem) = titleBar.setLeftButton(item)

    fun setRightButton(action: AMSTitleBar.TitleBarAction) = titleBar.setRightButton(action)

    fun setCartBadge(visibility: Int, count: String) = titleBar.setCartBadge(visibility, count)
}

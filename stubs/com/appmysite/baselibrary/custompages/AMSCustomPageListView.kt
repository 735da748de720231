// Stand-in for the app builder's UI library (not served by any registry): the list of the
// shop's pages with its own title bar.
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.pages.PageActions
import app.pages.PageListValue
import app.pages.PageMenuCallback
import app.titlebar.TitleBarListener
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/**
 * Title bar, ad slots above and below, and a pull-to-refresh list of pages. The list is either
 * fed directly ([setPageList]) or through a paged adapter the host sets as [pageAdapter]; a tap
 * on a page goes to [listener] as [PageActions.onPageSelected].
 */
class AMSCustomPageListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PageMenuCallback {

    @JvmField
    var listener: PageActions? = null

    /** Paged adapter set by the host; it reports sub-item clicks back to this view. */
    var pageAdapter: PagingDataAdapter<PageListValue, *>? = null

    /** The paged adapter, refreshed when the list is pulled down. */
    val pageLoader: PagingDataAdapter<PageListValue, *>? get() = pageAdapter

    val titleBar = AMSTitleBar(context)
    val topAdView = LinearLayout(context)
    val bottomAdView = LinearLayout(context)
    val pageItemsRecycler = RecyclerView(context)

    @JvmField
    var refreshLayout: SwipeRefreshLayout? = null

    /** Image shown when the list is empty. */
    @JvmField
    var noPostImage: ImageView? = null

    /** Image shown when there is no connection. */
    @JvmField
    var offlineImage: ImageView? = null

    @JvmField
    var viewContext: Context? = context

    @JvmField
    var pageContext: Context? = context

    private val loader = ProgressBar(context)
    private val rows = PageRowsAdapter { listener?.onPageSelected(it) }

    init {
        orientation = VERTICAL
        addView(titleBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        titleBar.setTitleBarListener(TitleBarForwarder { listener })
        topAdView.orientation = VERTICAL
        addView(topAdView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val body = FrameLayout(context)
        val refresh = SwipeRefreshLayout(context)
        pageItemsRecycler.layoutManager = LinearLayoutManager(context)
        pageItemsRecycler.adapter = rows
        refresh.addView(pageItemsRecycler, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refresh.setOnRefreshListener {
            refresh.isRefreshing = false
            offlineImage?.visibility = View.GONE
            val paged = pageLoader
            if (paged != null) paged.refresh() else listener?.onRefresh()
        }
        body.addView(refresh, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val empty = ImageView(context)
        empty.visibility = View.GONE
        body.addView(empty, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val offline = ImageView(context)
        offline.setImageResource(android.R.drawable.stat_sys_warning)
        offline.contentDescription = "No connection"
        offline.visibility = View.GONE
        body.addView(offline, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loader.visibility = View.GONE
        body.addView(loader, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(body, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        bottomAdView.orientation = VERTICAL
        addView(bottomAdView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        refreshLayout = refresh
        noPostImage = empty
        offlineImage = offline
    }

    fun setPageListener(listener: PageActions?) {
        this.listener = listener
    }

    fun setTitleHeading(heading: String) = titleBar.setTitleBarHeading(heading)

    fun setLeftButton(item: AMSTitleBar.TitleBarItem) = titleBar.setLeftButton(item)

    /** Shows [pages] as the list (without a paged adapter). */
    fun setPageList(pages: List<PageListValue>) {
        loader.visibility = View.GONE
        offlineImage?.visibility = View.GONE
        pageItemsRecycler.adapter = rows
        rows.setItems(pages)
        pageItemsRecycler.visibility = if (pages.isEmpty()) View.GONE else View.VISIBLE
        noPostImage?.visibility = if (pages.isEmpty()) View.VISIBLE else View.GONE
        listener?.showContent()
    }

    /** Same as [setPageList], under the other names its callers use. */
    fun setItems(pages: List<PageListValue>) = setPageList(pages)

    fun submitList(pages: List<PageListValue>) = setPageList(pages)

    /** Pages shown now by the direct list. */
    fun getPageList(): List<PageListValue> = rows.items

    fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    /** The offline state: list hidden, no-connection image shown. */
    fun showOffline() {
        loader.visibility = View.GONE
        pageItemsRecycler.visibility = View.GONE
        offlineImage?.visibility = View.VISIBLE
    }

    /** Same as [showOffline], under the other names its callers use. */
    fun showNoNetwork() = showOffline()

    fun showNoInternet() = showOffline()

    fun showNetworkError() = showOffline()

    override fun onSubItemSelected(item: PageListValue) {
        listener?.onPageSelected(item)
    }

    override fun onSubItemClick(item: PageListValue) {
        listener?.onPageSelected(item)
    }
}

/** Forwards the inner title bar's buttons to the page listener. */
internal class TitleBarForwarder(private val target: () -> PageActions?) : TitleBarListener {
    override fun onClose() {}
    override fun onSearchSubmitted(query: String) {}
    override fun onSearchCleared() {}
    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
        target()?.setLeftAction(item)
    }

    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {
        target()?.setRightAction(action)
    }
}

// Stand-in for the app builder's UI library (not served by any registry): the paged list of
// posts or products.
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appmysite.baselibrary.button.AMSButtonView
import kotlinx.coroutines.flow.Flow
import custompost.AMSPagedProductAdapter
import custompost.AMSPostListAdapter
import custompost.AMSProductListAdapter
import menu.product.ItemPosition
import menu.product.PostSelectionCallback
import menu.product.ProductItemListener
import postlist.PostListListener

/**
 * A filter/sort bar with list and grid switches, a pull-to-refresh list, a loader, a
 * no-connection image and an action button. The host feeds pages with [addPosts]; the list asks
 * for the next page through [ProductItemListener.onLoadMore] when scrolled near its end, and
 * reports taps through [PostSelectionCallback].
 */
class AMSPostListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Receives the list's page requests, selections and empty state. */
    @JvmField
    var listener: ProductItemListener? = null

    /** Receives the action button's clicks. */
    @JvmField
    var postListListener: PostListListener? = null

    @JvmField
    var mContext: Context? = context

    /** True shows products (price line), false posts (date line). */
    @JvmField
    var isProductList: Boolean = false

    /** Grid (two columns) or list. */
    @JvmField
    var isGridView: Boolean = false

    @JvmField
    var listIcon: ImageView? = null

    @JvmField
    var gridIcon: ImageView? = null

    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var ivNoInternet: ImageView? = null

    /** Stand-in for the list's shimmer while the first page loads. */
    @JvmField
    var placeholderView: View? = null

    @JvmField
    var scrollListener: PageScrollListener? = null

    /** Heading above the list. */
    @JvmField
    var headerView: TextView? = null

    private val filterSortBar = LinearLayout(context)
    private val filterView = TextView(context)
    private val sortView = TextView(context)
    private val loader = ProgressBar(context)
    private val actionButton = AMSButtonView(context)

    init {
        orientation = VERTICAL
        val header = TextView(context)
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        header.setTextColor(Color.BLACK)
        header.setPadding(dp(12), dp(8), dp(12), dp(8))
        header.visibility = View.GONE
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        headerView = header

        filterSortBar.orientation = HORIZONTAL
        filterSortBar.gravity = Gravity.CENTER_VERTICAL
        filterSortBar.setPadding(dp(12), dp(4), dp(12), dp(4))
        filterView.text = "Filter"
        sortView.text = "Sort"
        filterSortBar.addView(filterView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        filterSortBar.addView(sortView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        filterView.setOnClickListener { listener?.onRefresh() }
        sortView.setOnClickListener { listener?.onOpenCheckout() }
        val list = ImageView(context)
        list.setImageResource(android.R.drawable.ic_menu_agenda)
        list.contentDescription = "List"
        list.setOnClickListener {
            isGridView = false
            refreshViewType()
        }
        val grid = ImageView(context)
        grid.setImageResource(android.R.drawable.ic_dialog_dialer)
        grid.contentDescription = "Grid"
        grid.setOnClickListener {
            isGridView = true
            refreshViewType()
        }
        filterSortBar.addView(list, LayoutParams(dp(40), dp(40)))
        filterSortBar.addView(grid, LayoutParams(dp(40), dp(40)))
        listIcon = list
        gridIcon = grid
        addView(filterSortBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val body = FrameLayout(context)
        val refresh = SwipeRefreshLayout(context)
        val recycler = RecyclerView(context)
        refresh.addView(recycler, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refresh.setOnRefreshListener {
            refresh.isRefreshing = false
            resetList()
            showLoader()
            fetchPosts()
        }
        body.addView(refresh, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val placeholder = View(context)
        placeholder.setBackgroundColor(Color.parseColor("#EEEEEE"))
        placeholder.visibility = View.GONE
        body.addView(placeholder, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(120), Gravity.TOP))
        val noInternet = ImageView(context)
        noInternet.visibility = View.GONE
        body.addView(noInternet, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loader.visibility = View.GONE
        body.addView(loader, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        actionButton.setButtonText("Retry")
        actionButton.visibility = View.GONE
        actionButton.setOnClickListener {
            postListListener?.onActionClick()
            prepareRetry()
        }
        body.addView(actionButton, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        addView(body, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        swipeRefreshLayout = refresh
        recyclerView = recycler
        placeholderView = placeholder
        ivNoInternet = noInternet

        val scroll = PageScrollListener { fetchPosts() }
        recycler.addOnScrollListener(scroll)
        scrollListener = scroll
        refreshViewType()
    }

    fun setListener(listener: ProductItemListener?) {
        this.listener = listener
    }

    fun setPostListListener(listener: PostListListener?) {
        postListListener = listener
    }

    /** Chooses the product adapter (true) or the post adapter (false). */
    fun setProductList(productList: Boolean) {
        if (isProductList != productList) {
            isProductList = productList
            refreshViewType()
        }
    }

    fun setGridView(grid: Boolean) {
        isGridView = grid
        refreshViewType()
    }

    /** Hides the filter and/or the sort entry; the bar goes when both are hidden. */
    fun setFilterSortHidden(filterHidden: Boolean, sortHidden: Boolean) {
        filterView.visibility = if (filterHidden) View.INVISIBLE else View.VISIBLE
        sortView.visibility = if (sortHidden) View.INVISIBLE else View.VISIBLE
        filterSortBar.visibility = if (filterHidden && sortHidden) View.GONE else View.VISIBLE
    }

    /** Marks filter and sort as active ("•") in the bar. */
    fun setActiveState(filterActive: Boolean, sortActive: Boolean) {
        filterView.text = if (filterActive) "Filter \u2022" else "Filter"
        sortView.text = if (sortActive) "Sort \u2022" else "Sort"
    }

    /** Drawable for [resId] in this view's context. */
    fun getDrawableRes(resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    /** Rebuilds the list for the current product/post and grid/list choice, keeping the items. */
    fun refreshViewType() {
        val recycler = recyclerView ?: return
        pagedAdapter?.let {
            it.isGrid = isGridView
            recycler.layoutManager =
                if (isGridView) GridLayoutManager(context, 2) else LinearLayoutManager(context)
            recycler.adapter = it
            return
        }
        val old = recycler.adapter as? AMSPostListAdapter
        val callback = PostSelectionCallback(this)
        val adapter = if (isProductList) AMSProductListAdapter(callback) else AMSPostListAdapter(callback)
        adapter.isGrid = isGridView
        old?.let { adapter.items.addAll(it.items) }
        recycler.layoutManager =
            if (isGridView) GridLayoutManager(context, 2) else LinearLayoutManager(context)
        recycler.adapter = adapter
        listIcon?.alpha = if (isGridView) 0.4f else 1f
        gridIcon?.alpha = if (isGridView) 1f else 0.4f
    }

    /** Prepares an empty list and shows the loader; the host then feeds pages. */
    fun setupList() {
        resetList()
        showLoader()
    }

    /** Appends a page of items; an empty first page shows the empty state. */
    fun addPosts(items: List<ItemPosition>) {
        val adapter = recyclerView?.adapter as? AMSPostListAdapter ?: return
        stopLoader()
        adapter.addItems(items)
        scrollListener?.loaded(items.isNotEmpty())
        ivNoInternet?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        if (adapter.itemCount == 0) {
            actionButton.visibility = View.VISIBLE
            listener?.onListEmpty()
        } else {
            actionButton.visibility = View.GONE
            listener?.onListLoaded()
        }
    }

    /** Items shown now. */
    fun getPosts(): List<ItemPosition> = (recyclerView?.adapter as? AMSPostListAdapter)?.items ?: emptyList()

    fun clearList() = resetList()

    fun resetList() {
        (recyclerView?.adapter as? AMSPostListAdapter)?.clearItems()
        scrollListener?.reset()
    }

    /** Asks the host for the next page. */
    fun fetchPosts() {
        scrollListener?.loading = true
        listener?.onLoadMore()
    }

    fun showLoader() {
        loader.visibility = View.VISIBLE
        if (getPosts().isEmpty()) placeholderView?.visibility = View.VISIBLE
    }

    fun stopLoader() {
        loader.visibility = View.GONE
        placeholderView?.visibility = View.GONE
    }

    /** After the action button: hides the error state and shows the loader again. */
    fun prepareRetry() {
        actionButton.visibility = View.GONE
        ivNoInternet?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        showLoader()
        listener?.onRetry()
    }

    /** The error state: the no-connection image and the action button. */
    fun showError() {
        stopLoader()
        recyclerView?.visibility = View.GONE
        ivNoInternet?.visibility = View.VISIBLE
        actionButton.visibility = View.VISIBLE
    }

    /** Product cards fed with pages ([submitData]); null until the first page comes. */
    private var pagedAdapter: AMSPagedProductAdapter? = null

    private fun pagedAdapter(): AMSPagedProductAdapter = pagedAdapter ?: AMSPagedProductAdapter(this).also {
        pagedAdapter = it
        it.addLoadStateListener { state -> handleLoadState(this, state) }
        refreshViewType()
    }

    /** Shows the pages of [data] as product cards with their cart buttons. */
    suspend fun submitData(data: PagingData<ItemPosition>) {
        pagedAdapter().submitData(data)
    }

    /** A new list is coming: back to its top, with the loader until its first page. */
    fun refreshItems(data: PagingData<ItemPosition>) {
        pagedAdapter()
        recyclerView?.scrollToPosition(0)
        showLoader()
    }

    /** Load states of the paged product cards. */
    val loadStateFlow: Flow<CombinedLoadStates>
        get() = pagedAdapter().loadStateFlow

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    /** Calls [loadMore] once when the list is scrolled within a few rows of its end. */
    class PageScrollListener(private val loadMore: () -> Unit) : RecyclerView.OnScrollListener() {
        var loading = false
        private var lastPageEmpty = false

        fun reset() {
            loading = false
            lastPageEmpty = false
        }

        fun loaded(hadItems: Boolean) {
            loading = false
            lastPageEmpty = !hadItems
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy <= 0 || loading || lastPageEmpty) return
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val total = manager.itemCount
            if (total > 0 && manager.findLastVisibleItemPosition() >= total - 3) {
                loading = true
                loadMore()
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        /** Loader, empty state and error state of [view] after a load state of its paged cards. */
        @JvmStatic
        fun handleLoadState(view: AMSPostListView, state: CombinedLoadStates) {
            when (state.refresh) {
                is LoadState.Loading -> view.showLoader()
                is LoadState.Error -> view.showError()
                is LoadState.NotLoading -> {
                    view.stopLoader()
                    view.ivNoInternet?.visibility = View.GONE
                    view.recyclerView?.visibility = View.VISIBLE
                    if ((view.pagedAdapter?.itemCount ?: 0) == 0) view.listener?.onListEmpty() else view.listener?.onListLoaded()
                }
            }
        }
    }
}

// Stand-in for the app builder's UI library (not served by any registry): the list of the
// builder account's apps.
package com.appmysite.baselibrary.myapp

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import myapps.AppItem
import myapps.MyAppsListener

/**
 * Search field, grid/list switch, log-out action, the paged list of apps and an action that opens
 * the builder's website. Everything the user does goes to [myAppsListener].
 */
class AMSMyAppsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var myAppsListener: MyAppsListener? = null

    private val mainListAdapter = AppsAdapter(false) { myAppsListener?.onAppClicked(it) }
    private val mainGridAdapter = AppsAdapter(true) { myAppsListener?.onAppClicked(it) }
    val searchField = EditText(context)
    val recyclerView = RecyclerView(context)
    val refreshLayout = SwipeRefreshLayout(context)
    val actionView = TextView(context)
    var isGrid = false
        private set

    init {
        orientation = VERTICAL
        val bar = LinearLayout(context)
        bar.orientation = HORIZONTAL
        bar.gravity = Gravity.CENTER_VERTICAL
        bar.setPadding(dp(12), dp(8), dp(12), dp(8))
        searchField.hint = "Search apps"
        searchField.maxLines = 1
        searchField.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchField.inputType = android.text.InputType.TYPE_CLASS_TEXT
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                myAppsListener?.onSearchTextChanged(s?.toString().orEmpty())
            }
        })
        searchField.setOnEditorActionListener { _, actionId, event ->
            val enter = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                submitSearch(searchField.text.toString())
                true
            } else false
        }
        bar.addView(searchField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val clear = glyph("\u2715", "Clear search")
        clear.setOnClickListener { clearSearch() }
        bar.addView(clear, LayoutParams(dp(40), dp(40)))
        val list = glyph("\u2630", "List")
        list.setOnClickListener { showList() }
        bar.addView(list, LayoutParams(dp(40), dp(40)))
        val grid = glyph("\u25A6", "Grid")
        grid.setOnClickListener { showGrid() }
        bar.addView(grid, LayoutParams(dp(40), dp(40)))
        val logout = glyph("\u23FB", "Log out")
        logout.setOnClickListener { myAppsListener?.onLogoutClicked() }
        bar.addView(logout, LayoutParams(dp(40), dp(40)))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mainListAdapter
        refreshLayout.addView(recyclerView, ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refreshLayout.setOnRefreshListener {
            refreshLayout.isRefreshing = false
            myAppsListener?.loadMyApps()
        }
        addView(refreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))

        actionView.text = "Create a new app"
        actionView.gravity = Gravity.CENTER
        actionView.setPadding(dp(12), dp(12), dp(12), dp(12))
        actionView.setTextColor(Color.parseColor("#3064F9"))
        actionView.setOnClickListener { myAppsListener?.openWebsite() }
        addView(actionView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setListener(listener: MyAppsListener?) {
        myAppsListener = listener
    }

    fun getMainListAdapter(): PagingDataAdapter<AppItem, *> = mainListAdapter

    fun getMainGridAdapter(): PagingDataAdapter<AppItem, *> = mainGridAdapter

    fun showGrid() {
        isGrid = true
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = mainGridAdapter
        myAppsListener?.setupGridView()
    }

    fun showList() {
        isGrid = false
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mainListAdapter
        myAppsListener?.setupListView()
    }

    fun submitSearch(query: String) {
        myAppsListener?.onSearchSubmitted(query)
        (if (isGrid) mainGridAdapter else mainListAdapter).refresh()
    }

    fun clearSearch() {
        searchField.setText("")
        myAppsListener?.clearSearchText()
        (if (isGrid) mainGridAdapter else mainListAdapter).refresh()
    }

    private fun glyph(text: String, description: String): TextView {
        val view = TextView(context)
        view.text = text
        view.contentDescription = description
        view.gravity = Gravity.CENTER
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        view.setTextColor(Color.BLACK)
        return view
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    /** Paged adapter of the apps; a row shows the app's name and kind, a click opens it. */
    class AppsAdapter(
        private val grid: Boolean,
        private val onClick: (AppItem) -> Unit
    ) : PagingDataAdapter<AppItem, AppsAdapter.Holder>(Diff) {
        /** The row tap callback. */
        val onItemSelected: (AppItem) -> Unit get() = onClick

        class Holder(val root: LinearLayout, val name: TextView, val kind: TextView) : RecyclerView.ViewHolder(root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val context = parent.context
            val root = LinearLayout(context)
            root.orientation = VERTICAL
            val pad = (12 * context.resources.displayMetrics.density).toInt()
            root.setPadding(pad, pad, pad, pad)
            if (grid) root.gravity = Gravity.CENTER_HORIZONTAL
            val name = TextView(context)
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            name.setTypeface(name.typeface, Typeface.BOLD)
            name.setTextColor(Color.BLACK)
            val kind = TextView(context)
            kind.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            kind.setTextColor(Color.GRAY)
            root.addView(name)
            root.addView(kind)
            root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return Holder(root, name, kind)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = getItem(position) ?: return
            holder.name.text = item.name.orEmpty()
            holder.kind.text = item.technology.orEmpty()
            holder.root.setOnClickListener { onClick(item) }
        }

        object Diff : DiffUtil.ItemCallback<AppItem>() {
            override fun areItemsTheSame(oldItem: AppItem, newItem: AppItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AppItem, newItem: AppItem) =
                oldItem.id == newItem.id && oldItem.name == newItem.name
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}

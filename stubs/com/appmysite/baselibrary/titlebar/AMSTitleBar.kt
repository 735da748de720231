// Stand-in for the app builder's UI library (not served by any registry): the screens' title bar.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.titlebar.TitleBarBackClickListener
import app.titlebar.TitleBarCloseClickListener
import app.titlebar.TitleBarListener
import app.titlebar.TitleBarSearchClickListener
import app.titlebar.TitleBarSearchKeyListener
import model.ColorSpec

/**
 * A bar with a left button (back, menu or close), a heading or a search field in the middle and
 * right-hand actions (search, wish list, cart with a badge, or a text action). Clicks go to
 * [titleBarListener] through the title bar click listeners of app.titlebar.
 */
class AMSTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class TitleBarItem { BACK, CLOSE, MENU, NONE }

    enum class TitleBarAction { SIGN_IN, CLEAR, WISH, CART, SEARCH, OTHER_TEXT, NONE }

    /** What the middle of the bar shows: the heading (default) or a search field. */
    enum class CenterType { TITLE, SEARCH }

    @JvmField
    var titleBarListener: TitleBarListener? = null

    /** Text action on the right ("Sign in", "Clear" or a caller's text). */
    @JvmField
    var actionTextView: TextView? = null

    /** Search field shown when the centre type is [CenterType.SEARCH]. */
    @JvmField
    var searchEditText: EditText? = null

    /** Layer under the bar's content that carries its background. */
    var blurView: View? = null
        private set

    private val titleView: TextView
    private val leftButton: TextView
    private val searchBox: LinearLayout
    private val rightActions: LinearLayout
    private val searchButton: TextView
    private val wishButton: TextView
    private val cartButton: TextView
    private val cartBadge: TextView
    private val cartContainer: FrameLayout
    private var leftItem: TitleBarItem = TitleBarItem.NONE
    private var rightActionList: List<TitleBarAction> = emptyList()

    init {
        minimumHeight = dp(56)
        val background = View(context)
        background.setBackgroundColor(Color.WHITE)
        // as tall as the row: a MATCH_PARENT height here would make a wrap_content bar fill its parent
        addView(background, LayoutParams(LayoutParams.MATCH_PARENT, dp(56)))
        blurView = background

        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(dp(8), 0, dp(8), 0)
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, dp(56)))

        leftButton = iconText("")
        leftButton.visibility = View.GONE
        row.addView(leftButton, LinearLayout.LayoutParams(dp(48), dp(48)))

        titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        titleView.setTextColor(Color.BLACK)
        titleView.gravity = Gravity.CENTER
        titleView.maxLines = 1
        row.addView(titleView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        searchBox = LinearLayout(context)
        searchBox.orientation = LinearLayout.HORIZONTAL
        searchBox.gravity = Gravity.CENTER_VERTICAL
        searchBox.visibility = View.GONE
        val edit = EditText(context)
        edit.hint = "Search"
        edit.maxLines = 1
        edit.inputType = InputType.TYPE_CLASS_TEXT
        edit.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchBox.addView(edit, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val clear = iconText("\u2715")
        clear.contentDescription = "Clear search"
        searchBox.addView(clear, LinearLayout.LayoutParams(dp(40), dp(40)))
        row.addView(searchBox, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        searchEditText = edit
        edit.setOnKeyListener(TitleBarSearchKeyListener(this))
        edit.setOnClickListener(TitleBarSearchClickListener(this, 0))
        clear.setOnClickListener(TitleBarCloseClickListener(this, 0))

        rightActions = LinearLayout(context)
        rightActions.orientation = LinearLayout.HORIZONTAL
        rightActions.gravity = Gravity.CENTER_VERTICAL
        row.addView(rightActions, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        searchButton = iconText("\u2315")
        searchButton.contentDescription = "Search"
        searchButton.setOnClickListener(TitleBarSearchClickListener(this, 2))
        wishButton = iconText("\u2661")
        wishButton.contentDescription = "Wish list"
        wishButton.setOnClickListener(TitleBarBackClickListener(this, 2))

        cartContainer = FrameLayout(context)
        cartButton = iconText("\uD83D\uDED2")
        cartButton.contentDescription = "Cart"
        cartContainer.addView(cartButton, LayoutParams(dp(48), dp(48)))
        cartBadge = TextView(context)
        cartBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        cartBadge.setTextColor(Color.WHITE)
        cartBadge.gravity = Gravity.CENTER
        cartBadge.background = ColorSpec(listOf(model.MenuTextStyle().apply { hex = "#E53935" }))
            .toDrawable(dp(9).toFloat())
        cartBadge.visibility = View.GONE
        cartContainer.addView(cartBadge, LayoutParams(dp(18), dp(18), Gravity.TOP or Gravity.END))
        cartContainer.setOnClickListener(TitleBarCloseClickListener(this, 2))
        cartButton.setOnClickListener(TitleBarCloseClickListener(this, 2))

        val action = TextView(context)
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        action.setTextColor(Color.BLACK)
        action.setPadding(dp(8), dp(8), dp(8), dp(8))
        action.setOnClickListener(TitleBarBackClickListener(this, 1))
        actionTextView = action
        // a screen that sets no left button gets the back arrow (its onMenuItemSelected goes back)
        setLeftButton(TitleBarItem.BACK)
    }

    /** Wrapped, the bar is as high as its row, not as the space its background layer could fill. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) heightMeasureSpec
        else MeasureSpec.makeMeasureSpec(dp(56), MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, height)
    }

    fun setTitleBarListener(listener: TitleBarListener?) {
        titleBarListener = listener
    }

    fun setTitleBarHeading(heading: String) {
        titleView.text = heading
    }

    fun setTitleVisibility(visibility: Int) {
        titleView.visibility = visibility
    }

    fun setLeftButton(item: TitleBarItem) {
        leftItem = item
        when (item) {
            TitleBarItem.BACK -> {
                leftButton.text = "\u2190"
                leftButton.contentDescription = "Back"
                leftButton.setOnClickListener(TitleBarBackClickListener(this, 0))
            }
            TitleBarItem.MENU -> {
                leftButton.text = "\u2261"
                leftButton.contentDescription = "Menu"
                leftButton.setOnClickListener(TitleBarSearchClickListener(this, 1))
            }
            TitleBarItem.CLOSE -> {
                leftButton.text = "\u2715"
                leftButton.contentDescription = "Close"
                leftButton.setOnClickListener(TitleBarCloseClickListener(this, 1))
            }
            TitleBarItem.NONE -> leftButton.setOnClickListener(null)
        }
        leftButton.visibility = if (item == TitleBarItem.NONE) View.GONE else View.VISIBLE
    }

    fun setRightButton(action: TitleBarAction) {
        setRightButton(if (action == TitleBarAction.NONE) emptyList() else listOf(action))
    }

    fun setRightButton(actions: List<TitleBarAction>) {
        rightActionList = actions.filter { it != TitleBarAction.NONE }
        rightActions.removeAllViews()
        for (action in rightActionList) {
            val view: View = when (action) {
                TitleBarAction.SEARCH -> searchButton
                TitleBarAction.WISH -> wishButton
                TitleBarAction.CART -> cartContainer
                TitleBarAction.SIGN_IN -> actionTextView!!.also { it.text = "Sign in" }
                TitleBarAction.CLEAR -> actionTextView!!.also { it.text = "Clear" }
                TitleBarAction.OTHER_TEXT -> actionTextView!!
                TitleBarAction.NONE -> continue
            }
            (view.parent as? LinearLayout)?.removeView(view)
            rightActions.addView(view)
        }
    }

    /** Text of the right text action ([TitleBarAction.OTHER_TEXT]); empty hides it. */
    fun setOtherText(text: String) {
        val view = actionTextView!!
        view.text = text
        view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows or hides the cart badge with the given count. */
    fun setCartBadge(visibility: Int, count: String) {
        cartBadge.text = count
        cartBadge.visibility = visibility
    }

    fun setCenterType(type: CenterType) {
        val search = type == CenterType.SEARCH
        searchBox.visibility = if (search) View.VISIBLE else View.GONE
        titleView.visibility = if (search) View.GONE else View.VISIBLE
        if (search) searchEditText?.requestFocus()
    }

    fun setTitleBackgroundColor(color: ColorSpec) {
        blurView?.background = color.toDrawable()
    }

    /** Heading shown now (for the host and tests). */
    fun getTitleBarHeading(): String = titleView.text.toString()

    fun getLeftButton(): TitleBarItem = leftItem

    fun getRightButtons(): List<TitleBarAction> = rightActionList

    private fun iconText(glyph: String): TextView {
        val view = TextView(context)
        view.text = glyph
        view.gravity = Gravity.CENTER
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        view.setTextColor(Color.BLACK)
        view.isClickable = true
        return view
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    companion object {
        /** Mode the title bar click listeners read before they dispatch. */
        const val DEFAULT_MODE = 0
    }
}

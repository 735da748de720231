// Stand-in for the app builder's UI library (not served by any registry): a custom page block,
// a heading and a row of link chips drawn with Compose.
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pages.MenuPageData
import app.pages.PageActions
import app.pages.PageListContent
import model.PageItemDetail

/**
 * Shows a heading and the page's links as chips ([PageListContent]); a chip opens its link
 * through [listener], the "more" button shows the page's menu through [pageActions].
 */
class AMSCustomPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Opens the chips' links. */
    @JvmField
    var listener: PageActions? = null

    /** Shows the page's menu. */
    @JvmField
    var pageActions: PageActions? = null

    /** Chip background (ARGB). */
    @JvmField
    var backgroundColor: Int = Color.parseColor("#EEEEEE")

    /** Chip text colour (ARGB). */
    @JvmField
    var textColor: Int = Color.BLACK

    @JvmField
    var textStyle: TextStyle = TextStyle(fontSize = 14.sp)

    private val heading = TextView(context)
    private val more = TextView(context)
    private val chips = ComposeView(context)
    private val items = mutableStateOf<List<PageItemDetail>>(emptyList())
    private var pageData: MenuPageData? = null

    init {
        orientation = VERTICAL
        val top = LinearLayout(context)
        top.orientation = HORIZONTAL
        heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        heading.setTextColor(Color.BLACK)
        top.addView(heading, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        more.text = "\u22EF"
        more.contentDescription = "More"
        more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        more.visibility = View.GONE
        more.setOnClickListener { pageData?.let { pageActions?.showPageMenu(it) } }
        top.addView(more, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(top, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(chips, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        chips.setContent { Chips() }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @androidx.compose.runtime.Composable
    private fun Chips() {
        FlowRow(
            modifier = Modifier.padding(10.dp, 13.dp, 10.dp, 15.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            PageListContent(ArrayList(items.value), this@AMSCustomPageView)()
        }
    }

    fun setTitle(title: String) {
        heading.text = title
    }

    /** The links shown as chips. */
    fun setPageItems(list: List<PageItemDetail>) {
        items.value = ArrayList(list)
    }

    fun getPageItems(): List<PageItemDetail> = items.value

    /** Shows a page: its title, its links, and the "more" button when it has sub-items. */
    fun setPageData(data: MenuPageData) {
        pageData = data
        heading.text = data.title.orEmpty()
        setPageItems(data.pageItems)
        more.visibility = if (data.subItems.isNotEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}

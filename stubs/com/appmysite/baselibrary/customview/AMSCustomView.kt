// Stand-in for the app builder's UI library (not served by any registry): the sections of a post
// or page (title, image, text, tags), built from the host's section store.
package com.appmysite.baselibrary.customview

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.pages.MenuPageData
import app.pages.PageActions
import app.pages.SectionStore
import coil.load
import model.PageItemDetail

/**
 * Shows the sections of [setViewAdapter]'s store in key order when [refresh] is called. A section's
 * `level` says what it is: 12 a heading (title; `link` the date, `imageUrl` the author, `pageItems`
 * the categories), 4 an image (`description` its address, `url` its "w:h" ratio), 14 HTML text
 * (`title`), 13 tags (`tagItems`). Tapping a category or tag that has an address goes to
 * [listener] as [PageActions.openLink].
 */
class AMSCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var listener: PageActions? = null

    private var store: SectionStore? = null

    init {
        orientation = VERTICAL
        val pad = dp(16)
        setPadding(pad, pad, pad, pad)
    }

    fun setViewAdapter(sections: SectionStore) {
        store = sections
    }

    /** Draws the store's sections again. */
    fun refresh() {
        removeAllViews()
        val sections = store?.getSections() ?: return
        for (key in sections.keys.sorted()) {
            val section = sections[key] ?: continue
            when (section.level) {
                12 -> addHeading(section)
                4 -> addImage(section)
                14 -> addText(section.title.orEmpty())
                13 -> addTerms(section.tagItems, "#")
            }
        }
    }

    private fun addHeading(section: MenuPageData) {
        val title = text(Html.fromHtml(section.title.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString(), 22f, Color.BLACK)
        title.setTypeface(title.typeface, Typeface.BOLD)
        addView(title)
        val byline = listOfNotNull(section.imageUrl?.takeIf { it.isNotEmpty() }, section.link?.takeIf { it.isNotEmpty() })
        if (byline.isNotEmpty()) addView(text(byline.joinToString("  ·  "), 13f, Color.DKGRAY))
        addTerms(section.pageItems, "")
    }

    private fun addImage(section: MenuPageData) {
        val address = section.description.orEmpty()
        if (address.isEmpty()) return
        val ratio = section.url.orEmpty().split(":").mapNotNull { it.trim().toFloatOrNull() }
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.contentDescription = "Image"
        val widthPx = resources.displayMetrics.widthPixels - paddingLeft - paddingRight
        val height = if (ratio.size == 2 && ratio[0] > 0f) (widthPx * ratio[1] / ratio[0]).toInt() else LayoutParams.WRAP_CONTENT
        val params = LayoutParams(LayoutParams.MATCH_PARENT, height)
        params.topMargin = dp(12)
        addView(image, params)
        image.load(address)
    }

    private fun addText(html: String) {
        val body = text(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim(), 16f, Color.BLACK)
        (body.layoutParams as LayoutParams).topMargin = dp(12)
        addView(body)
    }

    private fun addTerms(items: List<PageItemDetail>, prefix: String) {
        if (items.isEmpty()) return
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        for (item in items) {
            val chip = text(prefix + item.name.orEmpty(), 13f, Color.parseColor("#1A73E8"))
            chip.setPadding(0, dp(4), dp(12), dp(4))
            val address = item.url
            if (!address.isNullOrEmpty()) chip.setOnClickListener { listener?.openLink(address, item.name.orEmpty(), false) }
            row.addView(chip)
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    private fun text(value: String, sizeSp: Float, color: Int): TextView {
        val view = TextView(context)
        view.text = value
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        view.setTextColor(color)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        return view
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}

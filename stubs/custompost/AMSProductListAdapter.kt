// Stand-in for the app builder's UI library (not served by any registry): the adapter of its
// product list (name, price line and image of each product).
package custompost

import android.text.Html
import android.view.View
import android.widget.TextView
import menu.product.ItemPosition

class AMSProductListAdapter(
    onSelect: (ItemPosition, Boolean, Int) -> Unit
) : AMSPostListAdapter(onSelect) {

    /** Second line of a product row: its subtitle (the price text), else its description. */
    override fun bindSubtitle(view: TextView, item: ItemPosition) {
        val text = item.subtitle.ifEmpty { item.description }
        view.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}

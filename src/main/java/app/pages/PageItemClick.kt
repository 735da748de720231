package app.pages

import android.view.View

/** A tap on a row of the paged page list: reports the page to the list's callback. */
class PageItemClick(
    private val position: Int,
    private val item: PageListValue,
    private val adapter: PageListAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener?.onSubItemClick(item)
    }
}

/*
 * Sub-item click callback that only logs the name found at its stored position.
 */
package app.pages

import android.util.Log

class SubItemClickLogger(
    private val position: Int,
    private val items: List<PageListValue>
) : (PageListValue) -> Unit {
    override fun invoke(item: PageListValue) {
        Log.i("Base Library", "Inside Sub CLicked"+items[position].name)
    }
}

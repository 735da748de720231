/*
 * Callbacks for when a menu sub-item is selected or clicked.
 */
package app.pages

interface PageMenuCallback {
    fun onSubItemSelected(item: PageListValue)
    fun onSubItemClick(item: PageListValue)
}

/*
 * Extends PageActions with one more callback, for a selected menu item.
 */
package app.pages

interface PageMenuListener: PageActions {

    fun onItemSelected(item: PageListValue)
}

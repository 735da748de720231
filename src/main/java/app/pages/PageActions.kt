/*
 * Callbacks a page host implements: refreshing, showing menus, items and links, setting title bar
 * actions, and switching between content, error and message display.
 */
package app.pages

import com.appmysite.baselibrary.titlebar.AMSTitleBar
import menu.product.ItemPosition

interface PageActions {

    fun onRefresh()
    fun showPageMenu(page: MenuPageData)
    fun onPageSelected(item: PageListValue)
    fun showPageItem(item: ItemPosition)
    fun openLink(pageUrl: String, categoryName: String, refreshPosts: Boolean)

   fun setLeftAction(action: AMSTitleBar.TitleBarItem)
   fun setRightAction(action: AMSTitleBar.TitleBarAction)

   fun showContent()
   fun showError()

   fun showMessage(message: String)

}

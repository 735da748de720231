/*
 * Receives title bar close, search, menu and action events; onSearchClicked defaults to doing
 * nothing.
 */
package app.titlebar

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface TitleBarListener {
    fun onClose()
    fun onSearchSubmitted(query: String)
    fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem)
    fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction)
    fun onSearchCleared()
    fun onSearchClicked() {}


}

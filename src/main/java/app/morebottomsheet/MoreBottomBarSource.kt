/*
 * Supplies a BottomBarConfig and a list of BottomBarItem values on request.
 */
package app.morebottomsheet

import bottombar.BottomBarConfig
import bottombar.BottomBarItem

interface MoreBottomBarSource {
    fun getMoreBottomBar(): BottomBarConfig
    fun getMoreList(): List<BottomBarItem>
}

/*
 * Callback receiving a BottomBarItem together with an integer position argument.
 */
package app.morebottomsheet

import bottombar.BottomBarItem

interface MoreItemClickListener {
    fun onItemClick(itemValue: BottomBarItem, pos:Int)
}

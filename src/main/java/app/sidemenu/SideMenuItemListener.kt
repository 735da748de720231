/*
 * Callbacks a menu uses to report that an entry was selected or expanded.
 */
package app.sidemenu

import model.SideMenuItem

interface SideMenuItemListener {
    fun onItemSelected(menuItem: SideMenuItem)
    fun onItemExpanded(menuItem: SideMenuItem)
}

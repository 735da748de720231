// Stand-in for the app builder's UI library (not served by any registry): what its side menus
// report to their host.
package app.sidemenu

interface SideMenuListener {
    /** The side menu's menu/close button was pressed. */
    fun onMenuClick()

    /** Back was pressed on the first level of a sub menu. */
    fun onSubMenuClose()
}

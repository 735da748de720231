/*
 * Contract for a menu view exposing a title setter and a listener hook.
 */
package app.sidemenu

interface SideMenuView2 {

    fun setTitleName(title: String)

    fun setAMSSideSubMenuListener(listener: SideMenuListener)
}

// Stand-in for the app builder's UI library (not served by any registry): what its settings view
// reports to its host.
package settings

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface SettingListener {
    /** The language row. */
    fun openPrimaryScreen()

    /** The chat row. */
    fun openSecondaryScreen()

    /** The site row. */
    fun openAddScreen()

    fun openTermsConditions()

    fun onTitleBarClick(item: AMSTitleBar.TitleBarItem)

    /** The notifications row. */
    fun onSettingItemClick()

    /** The delete-account row: the host shows its confirmation sheet. */
    fun showBottomSheet()
}

/*
 * Four title bar callbacks: item selection, cancel, dismiss and view clicks.
 */
package app.titlebar

import android.view.View
import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface TitleBarCallbacks {
    fun onItemSelected(item: AMSTitleBar.TitleBarItem)
    fun onCancel()
    fun onDismiss()
    fun onViewClicked(callbackView: View)
}

/*
 * Callbacks an implementer supplies, each handed the View that was clicked.
 */
package app.morebottomsheet

import android.view.View

interface MoreActionListener {
    fun onMoreClick(view: View)
    fun onDismissClick(view: View)
}

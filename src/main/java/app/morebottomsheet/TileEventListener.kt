/*
 * Declares callbacks for item clicks, URL selection, tile selection with its position, and bottom
 * bar clicks.
 */
package app.morebottomsheet

import android.view.View
import bottombar.BottomBarItem

interface TileEventListener {
    fun onItemClick(view: View)

    fun onUrlSelected(url: String)

    fun onTileSelected(item: BottomBarItem, position: Int)

    fun onBottomBarClick(view: View)
}

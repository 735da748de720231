package app.morebottomsheet

import android.view.View
import r7.BottomBarItem

interface TileEventListener {
    fun onItemClick(view: View)

    fun onUrlSelected(url: String)

    fun onTileSelected(item: BottomBarItem, position: Int)

    fun onBottomBarClick(view: View)
}

package app.morebottomsheet

import app.belrenia.android.BottomBarItem

interface MoreItemClickListener {
    fun onItemClick(itemValue: BottomBarItem, pos:Int)
}

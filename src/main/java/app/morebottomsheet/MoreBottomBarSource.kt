package app.morebottomsheet

import app.belrenia.android.BottomBarConfig
import app.belrenia.android.BottomBarItem

interface MoreBottomBarSource {
    fun getMoreBottomBar(): BottomBarConfig
    fun getMoreList(): List<BottomBarItem>
}

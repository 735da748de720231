// Stand-in for the app builder's UI library (not served by any registry): the home screen's tab host.
package com.appmysite.baselibrary.viewfragment

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import pager.HomePagerAdapter

/**
 * Holds the home tabs' screens (in its child container, see [HomePagerAdapter]); [currentPosition] is the tab on
 * display. Screens opened with [show] go over the current tab's screen.
 */
class AMSViewFragment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var pagerAdapter: HomePagerAdapter? = null
        private set

    var currentPosition: Int = 0

    fun setViewAdapter(adapter: HomePagerAdapter) {
        pagerAdapter = adapter
    }

    /** The screen the tab at [position] shows now. */
    fun getFragment(position: Int): Fragment? = pagerAdapter?.fragmentMap?.get(position)

    /** Opens [fragment] over the current tab's screen ([isFromBottomBar]: opened from the bar's "more" sheet). */
    fun show(fragment: Fragment, isFromBottomBar: Boolean) {
        pagerAdapter?.pushToPosition(fragment, currentPosition)
    }

    /** The tab at [position] picked again: back to its root screen. */
    fun selectPosition(position: Int) {
        pagerAdapter?.popToRoot(position)
        currentPosition = position
    }
}

// Stand-in for the app builder's UI library (not served by any registry): the home screen's tab host.
package com.appmysite.baselibrary.viewfragment

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import pager.HomePagerAdapter

/**
 * Holds the home tabs' screens (in its child container, see [HomePagerAdapter]); [currentPosition] is the tab on
 * display. Screens opened with [show] go over the current tab's screen; the back key closes them again.
 */
class AMSViewFragment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var pagerAdapter: HomePagerAdapter? = null
        private set

    var currentPosition: Int = 0

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val adapter = pagerAdapter
            val top = adapter?.fragmentMap?.get(currentPosition)
            if (adapter != null && top != null && adapter.canGoBack(currentPosition)) {
                adapter.replaceToPosition(top, currentPosition)
            } else {
                // nothing opened over the tab's root: the activity's own back
                isEnabled = false
                (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                isEnabled = true
            }
        }
    }

    fun setViewAdapter(adapter: HomePagerAdapter) {
        if (pagerAdapter == null) (context as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backCallback)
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

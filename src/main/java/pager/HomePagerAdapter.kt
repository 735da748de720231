package pager

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.belrenia.android.R

/**
 * The home tabs' screens, by bottom bar position. Each tab holds its root screen and the screens opened over it;
 * [fragmentMap] has the one each tab shows now. The screens live in R.id.ams_home_container, a tab's root tagged
 * with its position.
 */
class HomePagerAdapter(val fragmentManager: FragmentManager) {

    val fragmentMap = HashMap<Int, Fragment>()
    private val stacks = HashMap<Int, ArrayList<Fragment>>()

    /** The screen on display. */
    var currentFragment: Fragment? = null

    val count: Int
        get() = stacks.size

    /** Makes [fragment] the root screen of the tab at [position]. */
    fun addFragment(fragment: Fragment, position: Int) {
        fragmentMap[position] = fragment
        stacks[position] = arrayListOf(fragment)
    }

    /** Opens [fragment] over the screen the tab at [position] shows. */
    fun pushToPosition(fragment: Fragment, position: Int) {
        val stack = stacks.getOrPut(position) { ArrayList() }
        val transaction = fragmentManager.beginTransaction()
        currentFragment?.let { transaction.hide(it) }
        transaction.add(R.id.ams_home_container, fragment, if (stack.isEmpty()) position.toString() else "$position/${stack.size}")
        transaction.setReorderingAllowed(true)
        transaction.commit()
        stack.add(fragment)
        fragmentMap[position] = fragment
        currentFragment = fragment
    }

    /** Closes [fragment] (and what was opened over it) and shows the screen of its tab it was opened from. */
    fun replaceToPosition(fragment: Fragment, position: Int) {
        val tab = if (stacks[position]?.contains(fragment) == true) position
        else stacks.entries.firstOrNull { it.value.contains(fragment) }?.key ?: return
        val stack = stacks.getValue(tab)
        val index = stack.indexOf(fragment)
        if (index <= 0) return // a tab's root has nothing under it
        val transaction = fragmentManager.beginTransaction()
        val closed = stack.subList(index, stack.size)
        closed.forEach { transaction.remove(it) }
        closed.clear()
        val previous = stack.last()
        transaction.show(previous)
        transaction.setReorderingAllowed(true)
        transaction.commit()
        fragmentMap[tab] = previous
        if (tab == position || currentFragment === fragment) currentFragment = previous
    }

    /** Whether the tab at [position] shows a screen opened over its root. */
    fun canGoBack(position: Int): Boolean = (stacks[position]?.size ?: 0) > 1

    /** Closes every screen opened over the root of the tab at [position]. */
    fun popToRoot(position: Int) {
        val stack = stacks[position] ?: return
        if (stack.size > 1) replaceToPosition(stack[1], position)
    }
}

/**
 * A screen's back callback acts only while the tab host shows that screen: one the host has hidden (itself or the
 * screen it sits in) hands the key on to the callbacks under its own and returns true.
 */
fun OnBackPressedCallback.passOnWhileHidden(screen: Fragment): Boolean {
    if (generateSequence(screen) { it.parentFragment }.none { it.isHidden }) return false
    isEnabled = false
    screen.requireActivity().onBackPressedDispatcher.onBackPressed()
    isEnabled = true
    return true
}

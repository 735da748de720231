package com.appmysite.baselibrary

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.titlebar.TitleBarListener
import com.appmysite.baselibrary.button.AMSButtonView
import com.appmysite.baselibrary.custompost.AMSPostListView
import com.appmysite.baselibrary.forgotPassword.AMSForgotPasswordView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import forgotpassword.ForgotPasswordListener
import forgotpassword.ForgotPasswordViewConfig
import menu.product.ItemPosition
import menu.product.ProductItemListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The UI-library stand-ins show what they are given and report clicks to their listeners. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LibraryStandInsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get().also {
        it.setTheme(app.belrenia.android.R.style.Theme_App)
    }

    private fun <T : View> show(view: T): T {
        val root = FrameLayout(activity)
        root.addView(view)
        activity.setContentView(root)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return view
    }

    private fun clickFirst(root: View, description: String) {
        val found = ArrayList<View>()
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.first { it.isShown }.performClick()
    }

    @Test
    fun titleBarShowsHeadingAndReportsItsButtons() {
        val events = ArrayList<String>()
        val bar = show(AMSTitleBar(activity))
        bar.setTitleBarListener(object : TitleBarListener {
            override fun onClose() {}
            override fun onSearchSubmitted(query: String) { events.add("search:$query") }
            override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) { events.add("item:$item") }
            override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) { events.add("action:$action") }
            override fun onSearchCleared() { events.add("cleared") }
        })
        bar.setTitleBarHeading("Cart")
        bar.setLeftButton(AMSTitleBar.TitleBarItem.BACK)
        bar.setRightButton(arrayListOf(AMSTitleBar.TitleBarAction.SEARCH, AMSTitleBar.TitleBarAction.CART))
        bar.setCartBadge(View.VISIBLE, "3")
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals("Cart", bar.getTitleBarHeading())
        clickFirst(bar, "Back")
        clickFirst(bar, "Cart")
        clickFirst(bar, "Search")
        val badge = ArrayList<View>()
        bar.findViewsWithText(badge, "3", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(badge.any { it is TextView })
        bar.setRightButton(AMSTitleBar.TitleBarAction.SIGN_IN)
        bar.actionTextView!!.performClick()
        assertEquals(
            listOf("item:BACK", "action:CART", "action:SEARCH", "action:SIGN_IN"),
            events
        )
    }

    @Test
    fun buttonShowsItsTextAndIsClickable() {
        val button = show(AMSButtonView(activity))
        var clicks = 0
        button.setButtonText("APPLY")
        button.setOnClickListener { clicks++ }
        button.performClick()
        assertEquals("APPLY", button.getButtonText())
        assertEquals(1, clicks)
    }

    @Test
    fun forgotPasswordChecksTheEmailBeforeCallingItsListener() {
        val view = show(AMSForgotPasswordView(activity))
        val sent = ArrayList<String>()
        view.setListener(object : ForgotPasswordListener {
            override fun sendResetLink(email: String) { sent.add(email) }
            override fun navigateBack() {}
        })
        view.showConfiguration(ForgotPasswordViewConfig().apply {
            title = "Forgot password"
            emailEmptyMessage = "Enter your email"
            invalidEmailMessage = "Enter a valid email"
        })
        view.continueButton.performClick()
        assertEquals("Enter your email", view.tilEmail!!.error.toString())
        view.etEmail!!.setText("not-an-email")
        view.continueButton.performClick()
        assertEquals("Enter a valid email", view.tilEmail!!.error.toString())
        view.etEmail!!.setText("a@b.co")
        view.continueButton.performClick()
        assertEquals(listOf("a@b.co"), sent)
        assertEquals("Forgot password", view.getTitle())
    }

    @Test
    fun postListShowsItsItemsAndReportsTheTappedOne() {
        val list = show(AMSPostListView(activity))
        val picked = ArrayList<String>()
        var loaded = 0
        list.setListener(object : ProductItemListener {
            override fun onListEmpty() {}
            override fun onListLoaded() { loaded++ }
            override fun onLoadMore() {}
            override fun onRetry() {}
            override fun onPostSelected(item: ItemPosition, isManual: Boolean, position: Int) { picked.add("${item.title}@$position") }
            override fun onPostDeselected(item: ItemPosition) {}
        })
        list.addPosts(listOf(ItemPosition().apply { id = "1"; title = "First post" }, ItemPosition().apply { id = "2"; title = "Second post" }))
        val recycler = list.recyclerView!!
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        assertEquals(2, recycler.adapter!!.itemCount)
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("Second post@1"), picked)
        assertEquals(1, loaded)
    }
}

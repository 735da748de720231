package app.belrenia.android

import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.belrenia.android.ui.activities.HomeActivity
import app.belrenia.android.ui.activities.MainActivity
import app.databinding.LoginBinding
import dashboard.BlogListFragment
import dashboard.BlogListFragment3
import dashboard.CustomWebFragment
import dashboard.LoginFragment
import dashboard.MorePagesFragment
import dashboard.PageListFragment
import dashboard.PostCategoriesFragment
import dashboard.PostDetailFragment
import dashboard.WebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The blog (categories, post lists, post details, related posts), pages and in-app web views. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ContentTest {
    private lateinit var device: ShopDevice

    @Before
    fun setUp() {
        device = ShopDevice()
    }

    @After
    fun tearDown() = device.stop()

    private val store get() = device.server.stores.first()

    /** Adds a side-menu entry of the builder's own kinds ([fields] over a copy of the Help entry). */
    @Suppress("UNCHECKED_CAST")
    private fun addMenuEntry(name: String, vararg fields: Pair<String, Any?>) {
        val menu = device.config("theme", "app_settings", "menu")["primary_menu"] as MutableList<MutableMap<String, Any?>>
        menu.add(HashMap(menu.first { it["item_name"] == "Help" }).apply { put("item_name", name); put("item_title", name); putAll(fields) })
    }

    private inline fun <reified T : Fragment> HomeActivity.shown(): T? =
        supportFragmentManager.fragments.firstOrNull { it is T && it.isVisible } as T?

    private fun HomeActivity.texts() = device.texts(mBinding.root)

    private fun HomeActivity.click(text: String, done: () -> Boolean) = assertTrue(text, device.click(mBinding.root, text, done))

    /** Clicks the "See all" of the dashboard section headed [section]. */
    private fun HomeActivity.seeAllOf(section: String, done: () -> Boolean) {
        val found = ArrayList<View>()
        mBinding.root.findViewsWithText(found, section, View.FIND_VIEWS_WITH_TEXT)
        var parent = found.first().parent as ViewGroup
        while (device.click(parent, "See all", done).not()) parent = parent.parent as ViewGroup
    }

    private fun HomeActivity.back(done: () -> Boolean) {
        onBackPressedDispatcher.onBackPressed()
        check(device.runUntil(done = done))
    }

    private fun webViews(v: View): List<WebView> =
        if (v is WebView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()

    private fun HomeActivity.loadedUrl(): String? = webViews(mBinding.root).firstOrNull { it.isShown }?.let { shadowOf(it).lastLoadedUrl }

    @Test
    fun aPostCategoryListsItsPostsAndAPostShowsItsAuthorTermsAndRelatedPosts() {
        val home = device.startHome()
        home.seeAllOf("From the journal") { home.shown<PostCategoriesFragment>() != null }
        assertTrue(device.runUntil { home.texts().containsAll(listOf("News", "Guides", "Care tips")) })

        // a category lists its posts and those of its sub-categories
        home.click("Guides") { home.shown<BlogListFragment3>() != null && home.texts().contains("How to care for linen") }
        assertTrue(home.texts().containsAll(listOf("Five gift ideas under 25", "Choosing the right candle")))
        assertFalse(home.texts().contains("Welcome to the shop"))

        home.click("Choosing the right candle") { home.texts().contains("Related posts") && home.texts().contains("How to care for linen") }
        val detail = home.texts()
        assertTrue(home.shown<PostDetailFragment>() != null)
        assertTrue(detail.any { it.startsWith("Jordan Lee") })
        assertTrue(detail.containsAll(listOf("Pick a scent that suits the room and trim the wick before each use.", "#gifts", "Five gift ideas under 25")))
        // related: the other posts of the category, not the post itself
        assertFalse(detail.subList(detail.indexOf("Related posts"), detail.size).any { it.contains("candle") })

        // a related post opens its own details
        home.click("Five gift ideas under 25") { home.texts().any { it.startsWith("Jordan Lee  ·  2 Feb 2025") } }
    }

    @Test
    fun thePostListPagesThroughTheServerAndAnEmptyCategoryShowsNoPosts() {
        @Suppress("UNCHECKED_CAST") val posts = store.posts as MutableList<MutableMap<String, Any?>>
        for (i in 1..25) posts.add(HashMap(posts[0]).apply { put("id", 900 + i); put("slug", "note-$i"); put("title", "Note $i"); put("date", "2023-01-%02dT08:00:00".format(i)) })
        @Suppress("UNCHECKED_CAST") (store.blogCategories as MutableList<MutableMap<String, Any?>>)
            .add(mutableMapOf("id" to 4, "name" to "Events", "slug" to "events", "parent" to 0, "description" to ""))
        val home = device.startHome()
        home.seeAllOf("From the journal") { home.shown<PostCategoriesFragment>() != null && home.texts().contains("Events") }
        home.click("News") { home.shown<BlogListFragment3>() != null && home.texts().contains("The spring collection is here") }
        val list = home.shown<BlogListFragment3>()!!.binding.rvPosts
        assertEquals(20, list.adapter!!.itemCount)
        list.scrollToPosition(19)
        assertTrue(device.runUntil { list.adapter!!.itemCount == 27 })

        home.back { home.shown<PostCategoriesFragment>() != null }
        home.click("Events") { home.shown<BlogListFragment3>()?.binding?.ivNoBlog?.isShown == true }
        assertFalse(home.shown<BlogListFragment3>()!!.binding.rvPosts.isShown)
    }

    @Test
    fun thePageListOpensAPagesDetailsAndTopicsOpenTheirPosts() {
        addMenuEntry("All pages", "item_type" to "pages")
        addMenuEntry("Topics", "item_type" to "taxonomy", "slug" to "category", "rest_base" to "categories", "post_type" to "post")
        val home = device.startHome()
        home.click("≡") { true }
        home.click("All pages") { home.shown<MorePagesFragment>() != null && home.texts().contains("Privacy policy") }
        assertTrue(home.texts().containsAll(listOf("About us", "Help", "Terms and conditions")))
        home.click("Help") { home.texts().contains("Questions about an order? Write to help@example.com.") }
        assertTrue(home.shown<PostDetailFragment>() != null)

        home.back { home.shown<MorePagesFragment>() != null }
        home.back { home.texts().contains("≡") }
        home.click("≡") { true }
        home.click("Topics") { home.shown<PageListFragment>() != null && home.texts().contains("Care tips") }
        home.click("News") { home.shown<BlogListFragment>() != null && home.texts().contains("Welcome to the shop") }
        assertFalse(home.texts().contains("How to care for linen"))
        home.click("Welcome to the shop") { home.shown<PostDetailFragment>() != null && home.texts().contains("Related posts") }
    }

    @Test
    fun aLinkOpensInTheWebViewWithTheLoggedInCookieAndACustomItemLoadsItsOwnAddress() {
        device.config("theme", "app_settings", "general_settings")["is_login_first_screen"] = 1
        device.config("theme", "app_settings", "cms_settings")["enable_web_view_interface_bool"] = 1
        addMenuEntry("Our story", "item_type" to "post_type", "slug" to "page", "rest_base" to "pages", "individual_selected_item_id" to "301", "web_view_url" to "")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        check(device.runUntil { main.supportFragmentManager.fragments.any { it is LoginFragment } })
        val form = ((main.supportFragmentManager.fragments.first { it is LoginFragment } as LoginFragment).binding as LoginBinding).amsLoginView
        form.etEmail.setText("demo@example.com")
        form.continueButton.performClick()
        check(device.runUntil { form.tilPassword.isShown })
        form.etPassword.setText("demo1234")
        form.continueButton.performClick()
        val app = shadowOf(device.context as android.app.Application)
        check(device.runUntil { app.peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name })
        val home = device.showHome(app.nextStartedActivity)

        home.click("≡") { true }
        home.click("Help") { home.shown<CustomWebFragment>() != null }
        val url = home.loadedUrl()!!
        assertTrue(url, url.endsWith("/site/main/page/help"))
        assertTrue(CookieManager.getInstance().getCookie(url).orEmpty().contains("demo|"))

        // a page shown as a web page: its address comes from the server's custom item
        home.back { home.texts().contains("≡") }
        home.click("≡") { true }
        home.click("Our story") { home.loadedUrl()?.endsWith("/site/main/page/about-us") == true }
    }

    @Test
    fun theTermsWebPageIsHeadedByThePagesOwnTitle() {
        val home = device.startHome()
        home.click("≡") { true }
        home.click("Settings") { true }
        home.click("Terms and conditions") { home.shown<WebViewFragment>() != null }
        val web = home.shown<WebViewFragment>()!!.amsSimpleWebview
        assertTrue(web.webView.url.orEmpty().endsWith("/site/main/page/terms-and-conditions"))
        shadowOf(web.webView).webChromeClient!!.onReceivedTitle(web.webView, "Terms and conditions")
        assertEquals("Terms and conditions", web.getTitleHeading())
    }
}

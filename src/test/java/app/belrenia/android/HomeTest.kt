package app.belrenia.android

import android.content.Context
import android.widget.TextView
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.cart.CartProductItem
import app.belrenia.android.ui.activities.HomeActivity
import app.morebottomsheet.BottomSheetFragment
import app.repository.AppPrefs
import dashboard.CartFragment
import dashboard.DashboardFragment
import dashboard.MenuFragment
import dashboard.ProductDetailsFragment
import dashboard.ProfileFragment
import dashboard.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** The home shell (bottom menu, badge, more sheet, language) and the dashboard's sections. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTest {
    private lateinit var device: ShopDevice

    @Before
    fun setUp() {
        device = ShopDevice()
    }

    @After
    fun tearDown() = device.stop()

    @Suppress("UNCHECKED_CAST")
    private val bottomMenuItems get() = device.config("theme", "app_settings", "app_bottom_menu")["bottom_menu_items"] as List<MutableMap<String, Any?>>

    private fun shown(home: HomeActivity) = home.supportFragmentManager.fragments.filter { it.isVisible }

    @Test
    fun bottomMenuItemOpensItsScreenAndTheBadgeCountsTheCart() {
        AppPrefs.addToCart(device.context, CartProductItem(id = 11, name = "Ceramic Mug", price = "14.00", quantity = "1", originalProduct = Value(id = 11, name = "Ceramic Mug", price = "14.00")))
        AppPrefs.addToCart(device.context, CartProductItem(id = 12, name = "Enamel Camp Cup", price = "9.00", quantity = "3", originalProduct = Value(id = 12, name = "Enamel Camp Cup", price = "9.00")))
        val home = device.startHome()
        val badge = home.mBinding.amsBottomBar.findViewById<TextView>(home.cartPosition + 600)
        assertEquals("2", badge.text.toString())

        assertTrue(device.click(home.mBinding.root, "Cart") { shown(home).any { it is CartFragment } })
    }

    @Test
    fun titleBarCartOpensASecondCartScreenAfterTheCartTab() {
        val home = device.startHome()
        assertTrue(device.click(home.mBinding.root, "Cart") { home.shown<CartFragment>() != null })
        assertTrue(device.click(home.mBinding.amsBottomBar, "Home") { home.shown<DashboardFragment>() != null })
        assertTrue(device.click(home.shown<DashboardFragment>()!!.requireView(), "Cart") { home.shown<CartFragment>() != null })
        assertEquals(2, home.supportFragmentManager.fragments.count { it is CartFragment })
    }

    @Test
    fun backClosesAScreenOpenedOverATabAfterTheAccountTabWasVisited() {
        val home = device.startHome()
        assertTrue(device.click(home.mBinding.amsBottomBar, "Account") { home.shown<ProfileFragment>() != null })
        assertTrue(device.click(home.mBinding.amsBottomBar, "Home") { home.shown<DashboardFragment>() != null })
        assertTrue(device.click(home.shown<DashboardFragment>()!!.requireView(), "Search") { home.shown<SearchFragment>() != null })
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(device.runUntil { home.shown<SearchFragment>() == null && home.shown<DashboardFragment>() != null })
    }

    @Test
    fun dashboardShowsTheServersSectionsAndAProductOpensItsDetails() {
        val home = device.startHome()
        assertTrue(shown(home).any { it is DashboardFragment })
        val texts = device.texts(home.mBinding.root)
        assertTrue(texts.containsAll(listOf("Shop by category", "New arrivals", "On sale", "Featured", "Latest posts")))

        assertTrue(device.click(home.mBinding.root, "Dot Grid Notebook") { shown(home).any { it is ProductDetailsFragment } })
    }

    @Test
    fun titleBarMenuOpensTheSideMenuWithTheStoresEntries() {
        val home = device.startHome()
        assertTrue(device.click(home.mBinding.root, "≡") { shown(home).any { it is MenuFragment } })
        assertTrue(device.texts(home.mBinding.root).containsAll(listOf("Shop", "Journal", "About us", "Help")))
    }

    @Test
    fun withTheBottomMenuOffTheDashboardIsTheOnlyScreen() {
        device.config("theme", "app_settings", "app_bottom_menu")["enable_bottom_menu"] = 0
        val home = device.startHome()
        assertFalse(home.mBinding.amsBottomBar.isShown)
        assertTrue(shown(home).any { it is DashboardFragment })
    }

    @Test
    fun moreThanFiveItemsOverflowIntoTheMoreSheet() {
        bottomMenuItems.last()["status"] = 1
        val home = device.startHome()
        val bar = device.texts(home.mBinding.amsBottomBar)
        assertEquals(listOf("Home", "Categories", "Search", "Cart", "More"), bar)

        assertTrue(device.click(home.mBinding.root, "More") { shown(home).any { it is BottomSheetFragment } })
        assertTrue(device.runUntil { device.texts(home.mBinding.root).containsAll(listOf("Account", "Journal")) })
    }

    @Test
    fun chosenLanguageIsAppliedWhenTheLanguageFeatureIsOn() {
        device.config("theme", "subscription_add_ons", "language_support_feature")["status"] = 1
        // a French device matches no store's country: keep the store picker out of this run
        device.config("theme", "subscription_add_ons", "multisite_support_feature")["status"] = 0
        device.context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("selected_language_code", "fr").commit()
        val home = device.startHome()
        val prefs = device.context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        assertEquals("fr", prefs.getString("local", ""))
        assertEquals("fr", home.resources.configuration.locales[0].language)
        Locale.setDefault(Locale.US)
    }
}

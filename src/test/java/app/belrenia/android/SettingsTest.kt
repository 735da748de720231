package app.belrenia.android

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.belrenia.android.ui.activities.AuthActivity
import app.belrenia.android.ui.activities.HomeActivity
import app.belrenia.android.ui.activities.MainActivity
import dashboard.LanguageFragment
import dashboard.MenuFragment
import dashboard.MultiSiteFragment
import dashboard.MyAppsFragment
import dashboard.SettingsFragment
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
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** Settings and language, the store picker and the builder account's apps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsTest {
    private lateinit var device: ShopDevice

    @Before
    fun setUp() {
        device = ShopDevice()
    }

    @After
    fun tearDown() {
        Locale.setDefault(Locale.US)
        device.stop()
    }

    private val prefs get() = device.context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
    private val app get() = shadowOf(device.context as Application)

    private fun started(type: Class<*>) = app.peekNextStartedActivity()?.component?.className == type.name

    private fun openSettings(): FragmentActivity {
        val home = device.startHome()
        check(device.click(home.mBinding.root, "≡") { home.shown<MenuFragment>() != null })
        check(device.click(home.mBinding.root, "Settings") { home.shown<SettingsFragment>() != null })
        return home
    }

    @Test
    fun choosingALanguageInSettingsRestartsTheAppInIt() {
        device.config("theme", "subscription_add_ons", "language_support_feature")["status"] = 1
        // the applied language carries no country, which no store's matches: keep the store picker out of this run
        device.config("theme", "subscription_add_ons", "multisite_support_feature")["status"] = 0
        val home = openSettings()
        assertTrue(device.click(home.window.decorView, "Language:") { home.shown<LanguageFragment>() != null })
        val list = home.shown<LanguageFragment>()!!.binding.rvLanguage
        val french = (list.adapter as adapters.LanguageAdapter).languages.indexOfFirst { it.name == "French (France)" }
        list.scrollToPosition(french)
        check(device.runUntil { list.findViewHolderForAdapterPosition(french) != null })
        list.findViewHolderForAdapterPosition(french)!!.itemView.findViewById<View>(R.id.btn_radio)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_continue)!!.performClick()
        device.runUntil(2_000) { false }

        assertEquals("fr-fr", prefs.getString("selected_language_code", ""))
        assertEquals("fr", prefs.getString("local", ""))
        assertEquals("French (France)", prefs.getString("language", ""))
        assertEquals("fr", Locale.getDefault().language)
    }

    @Test
    fun settingsRowsOpenTheTermsPageAndTheStorePicker() {
        val home = openSettings()
        assertTrue(device.click(home.window.decorView, "Terms and conditions") { home.shown<WebViewFragment>() != null })
        home.onBackPressedDispatcher.onBackPressed()
        check(device.runUntil { home.shown<SettingsFragment>() != null })
        assertTrue(device.click(home.window.decorView, "Site") { home.shown<MultiSiteFragment>() != null })
        assertTrue(device.texts(home.window.decorView).containsAll(listOf("Belrenia Market", "Belrenia Outlet")))
    }

    @Test
    fun storePickerAtStartSavesThePickedStoreAndRestartsIntoIt() {
        // no store sells in this device's country (US): the app asks which store to open
        device.server.stores.first().profile["country_iso"] = "CA"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(device.runUntil { main.shown<MultiSiteFragment>() != null })
        assertTrue(device.click(main.window.decorView, "Belrenia Outlet") { started(MainActivity::class.java) })
        assertEquals("outlet-store", prefs.getString("client_id", ""))
        assertEquals("outlet-store-secret", prefs.getString("client_secret", ""))
        assertTrue(prefs.getBoolean("multiSite", false))

        val home = device.startHome(app.nextStartedActivity)
        assertEquals(listOf("Deals", "Home", "Journal", "Basket", "Settings"), device.texts(home.mBinding.amsBottomBar))
    }

    @Test
    fun thePickedStoreIsOpenedAgainOnTheNextStart() {
        prefs.edit().putString("client_id", "outlet-store").putString("client_secret", "outlet-store-secret")
            .putBoolean("multiSite", true).commit()
        val home = device.startHome()
        assertEquals(listOf("Deals", "Home", "Journal", "Basket", "Settings"), device.texts(home.mBinding.amsBottomBar))
    }

    private fun myApps(intent: Intent?): FragmentActivity {
        val auth = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        check(device.runUntil { auth.shown<MyAppsFragment>() != null })
        return auth
    }

    @Test
    fun builderAppsAreListedSearchedAndOpenedAndLogoutEndsTheToken() {
        prefs.edit().putString("admin_token", "builder-demo-token").commit()
        val home = device.startHome()
        check(device.click(home.mBinding.root, device.context.getString(R.string.all_apps)) { started(AuthActivity::class.java) })
        val auth = myApps(app.nextStartedActivity)
        val root = auth.window.decorView
        assertTrue(device.runUntil { device.texts(root).containsAll(listOf("Belrenia Market", "Belrenia Outlet")) })

        val search = auth.shown<MyAppsFragment>()!!.binding.amsMyApp.searchField
        search.setText("outlet")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(device.runUntil { "Belrenia Market" !in device.texts(root) && "Belrenia Outlet" in device.texts(root) })

        assertTrue(device.click(root, "Belrenia Outlet") { started(MainActivity::class.java) })
        assertEquals("outlet-store", prefs.getString("client_id", ""))
        app.nextStartedActivity

        assertTrue(device.click(root, "Log out") { prefs.getString("admin_token", "") == "" })
        assertTrue("builder-demo-token" in device.server.revokedAdminTokens)
        // the app starts again on the default store's configuration (the language reset to "en" left no country: the picker)
        val main = Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()
        assertTrue(device.runUntil { main.shown<MultiSiteFragment>() != null || started(HomeActivity::class.java) })
    }

    @Test
    fun aBuilderTokenTheServerNoLongerKnowsLogsTheBuilderOut() {
        device.server.revokedAdminTokens.add("builder-demo-token")
        prefs.edit().putString("admin_token", "builder-demo-token").commit()
        val auth = myApps(null)
        assertTrue(device.runUntil { prefs.getString("admin_token", "") == "" })
        assertFalse(device.texts(auth.window.decorView).contains("Belrenia Market"))
        assertTrue(started(MainActivity::class.java))
    }

    @Test
    fun aServerOutageKeepsTheBuilderLoggedIn() {
        device.server.outages += setOf("/api/user/user-app", "/user/user-app")
        prefs.edit().putString("admin_token", "builder-demo-token").commit()
        myApps(null)
        device.runUntil(3_000) { false }
        assertEquals("builder-demo-token", prefs.getString("admin_token", ""))
    }
}

package app.belrenia.android

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import app.belrenia.android.ui.activities.HomeActivity
import app.belrenia.android.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The start (splash loads the store's configuration and routes to home) and a store given at launch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartTest {
    private lateinit var device: ShopDevice

    @Before
    fun setUp() {
        device = ShopDevice()
    }

    @After
    fun tearDown() = device.stop()

    private val prefs get() = device.context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    private fun homeTexts(intent: Intent, expected: List<String>): List<String> {
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        device.runUntil { ScreenDump.texts(home.window.decorView).containsAll(expected) }
        return ScreenDump.texts(home.window.decorView)
    }

    @Test
    fun freshInstallReachesHomeWithTheServersBottomMenu() {
        val home = device.startApp()
        assertTrue("the app goes on to HomeActivity", home != null)
        assertTrue(prefs.getString("default_data", "")!!.contains("api_version_info"))
        assertTrue("settings are cached for the WooCommerce store", prefs.getString("settings_data", "")!!.isNotEmpty())
        val menu = listOf("Home", "Categories", "Search", "Cart", "Account")
        assertTrue(homeTexts(home!!, menu).containsAll(menu))
    }

    @Test
    fun storeGivenAtLaunchIsSavedAndUsed() {
        val intent = Intent(device.context, MainActivity::class.java)
            .putExtra("AmsClientID", "outlet-store")
            .putExtra("AmsClientSecret", "outlet-store-secret")
            .putExtra("AMSEnvironment", "live")
        val home = device.startApp(intent)
        assertEquals("outlet-store", prefs.getString("client_id", ""))
        assertEquals("outlet-store-secret", prefs.getString("client_secret", ""))
        val menu = listOf("Deals", "Journal", "Basket", "Settings")
        assertTrue(homeTexts(home!!, menu).containsAll(menu))
    }

    @Test
    fun storeGivenAtLaunchWithoutAnEnvironmentIsSavedToo() {
        val intent = Intent(device.context, MainActivity::class.java)
            .putExtra("AmsClientID", "outlet-store")
            .putExtra("AmsClientSecret", "outlet-store-secret")
        assertTrue(device.startApp(intent) != null)
        assertEquals("outlet-store", prefs.getString("client_id", ""))
    }

    @Test
    fun failedInitStillLoadsTheDefaultData() {
        device.server.outages += setOf("/api/init", "/api/wc/init")
        assertTrue(device.startApp() != null)
    }

    @Test
    fun failedDefaultDataFallsBackToTheWooCommerceDefaults() {
        device.server.outages += "/api/default"
        assertTrue(device.startApp() != null)
        assertTrue(prefs.getString("default_data", "")!!.isNotEmpty())
    }

    @Test
    fun noDefaultDataAtAllShowsTheErrorDialog() {
        device.server.outages += setOf("/api/default", "/api/wc/default")
        assertEquals(null, device.startApp())
        val dialog = ShadowAlertDialog.getLatestDialog() as? AlertDialog
        assertTrue("an error dialog is shown", dialog != null && dialog.isShowing)
    }
}

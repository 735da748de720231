package app.belrenia.android

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.belrenia.android.ui.activities.HomeActivity
import app.belrenia.android.ui.activities.MainActivity
import app.repository.AppPrefs
import app.util.ApiConstants
import config.ApiConfig
import network.ApiClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import shopserver.ShopServer

/**
 * The host's part of a run: a device with a network, the shop's web API replacement on this machine with the app's
 * API setting pointing at it, and a main looper that is run until the app gets where it is going.
 */
class ShopDevice {
    val server: ShopServer = ShopServer.start()
    val context: Context get() = RuntimeEnvironment.getApplication()

    init {
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url)
        // a fresh app process: nothing remembered from an earlier run in this JVM
        ApiConstants.environment = "live"
        ApiConstants.hasIntentCredentials = false
        ApiConstants.clientId = ""
        ApiConstants.clientSecret = ""
        ApiConfig.isApiV2 = false
        AppPrefs.instance = null
        giveNetwork()
    }

    /** The store's configuration at [path] (e.g. "theme", "app_settings"), changed in place before the app asks for it. */
    @Suppress("UNCHECKED_CAST")
    fun config(vararg path: String): MutableMap<String, Any?> =
        path.fold(server.stores.first().config as MutableMap<String, Any?>) { map, key -> map[key] as MutableMap<String, Any?> }

    fun giveNetwork() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Runs the main looper (the app's network calls answer on other threads) until [done] or [timeoutMs]. */
    fun runUntil(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** Starts the app from MainActivity and returns the intent that starts HomeActivity, or null. */
    fun startApp(intent: Intent? = null): Intent? {
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val app = shadowOf(context as Application)
        runUntil { app.peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }
        return app.nextStartedActivity?.takeIf { it.component?.className == HomeActivity::class.java.name }
    }

    /** Starts the app up to HomeActivity, shown with its first screen. */
    fun startHome(intent: Intent? = null): HomeActivity = showHome(checkNotNull(startApp(intent)))

    /** HomeActivity started by [homeIntent], shown with its first screen. */
    fun showHome(homeIntent: Intent): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        runUntil(3_000) { false }
        return home
    }

    fun texts(root: View): List<String> = ScreenDump.texts(root)

    /** Clicks the visible view showing [text] (or described by it) and runs the looper until [done]. */
    fun click(root: View, text: String, done: () -> Boolean = { true }): Boolean {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        val view = found.firstOrNull { it.isShown } ?: return false
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
        return runUntil(done = done)
    }

    fun stop() {
        server.stop()
        System.clearProperty(ApiClient.SERVER_PROPERTY)
    }
}

/** The screen of type [T] that the activity shows (the top one when several are). */
inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
    supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isVisible }

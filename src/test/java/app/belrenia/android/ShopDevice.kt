package app.belrenia.android

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.repository.AppPrefs
import app.util.ApiConstants
import config.ApiConfig
import network.ApiClient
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

    fun stop() {
        server.stop()
        System.clearProperty(ApiClient.SERVER_PROPERTY)
    }
}

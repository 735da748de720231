package app.belrenia.android

import android.app.Application
import app.belrenia.android.ui.activities.HomeActivity
import app.belrenia.android.ui.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test (its name matches none of surefire's patterns): the run that Launcher starts. It starts the app from
 * MainActivity against the local shop server, waits for HomeActivity, and prints what it shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchScreen {
    @Test
    fun show() {
        val device = ShopDevice()
        try {
            println("shop server: ${device.server.url}")
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val app = shadowOf(device.context as Application)
            check(device.runUntil { app.peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }) {
                "the app did not reach HomeActivity"
            }
            val home = Robolectric.buildActivity(HomeActivity::class.java, app.nextStartedActivity).setup().get()
            device.runUntil(5_000) { false }
            println("== ${home.javaClass.name} ==")
            home.supportFragmentManager.fragments.forEach { println("  fragment: ${it.javaClass.name}") }
            ScreenDump.texts(home.window.decorView).forEach { println("  $it") }
            val png = File(System.getProperty("launcher.screenshot", "target/home.png"))
            ScreenDump.screenshot(home.window.decorView, png)
            println("screenshot: ${png.absolutePath}")
        } finally {
            device.stop()
        }
    }
}

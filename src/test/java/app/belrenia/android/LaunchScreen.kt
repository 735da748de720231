package app.belrenia.android

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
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
 * MainActivity against the local shop server, waits for HomeActivity, and prints what it shows. With the system
 * property `launcher.activity` naming another launcher entry of the manifest (AuthActivity), it starts that entry
 * instead, as the device's launcher would, and prints what it shows.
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
            val start = System.getProperty("launcher.activity", "MainActivity")
            val shown = if (start == "MainActivity") startHome(device) else startEntry(device, start)
            device.runUntil(5_000) { false }
            println("== ${shown.javaClass.name} ==")
            shown.supportFragmentManager.fragments.forEach { println("  fragment: ${it.javaClass.name}") }
            ScreenDump.texts(shown.window.decorView).forEach { println("  $it") }
            val png = File(System.getProperty("launcher.screenshot", if (start == "MainActivity") "target/home.png" else "target/$start.png"))
            ScreenDump.screenshot(shown.window.decorView, png)
            println("screenshot: ${png.absolutePath}")
        } finally {
            device.stop()
        }
    }

    private fun startHome(device: ShopDevice): FragmentActivity {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(device.context as Application)
        check(device.runUntil { app.peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }) {
            "the app did not reach HomeActivity"
        }
        return Robolectric.buildActivity(HomeActivity::class.java, app.nextStartedActivity).setup().get()
    }

    /** The manifest's launcher entry for the activity named [name], started with the launcher's intent. */
    private fun startEntry(device: ShopDevice, name: String): FragmentActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(device.context.packageName)
        val entry = device.context.packageManager.queryIntentActivities(launcher, 0).map { it.activityInfo }
            .firstOrNull { it.name.substringAfterLast('.') == name } ?: error("no launcher entry for $name")
        println("launcher entry: ${entry.name} (${entry.loadLabel(device.context.packageManager)})")
        @Suppress("UNCHECKED_CAST")
        val activity = Class.forName(entry.name) as Class<FragmentActivity>
        return Robolectric.buildActivity(activity, Intent(launcher).setClassName(entry.packageName, entry.name)).setup().get()
    }
}

package app.belrenia.android

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** main(): runs LaunchScreen under Robolectric outside of surefire (README: the start command). */
object Launcher {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(LaunchScreen::class.java)
        result.failures.forEach { println(it.trace) }
        println("launcher: ${if (result.wasSuccessful()) "OK" else "FAILED"} in ${result.runTime} ms")
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

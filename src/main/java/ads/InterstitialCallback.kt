/*
 * Runs the wrapped callback when invoked, with no logic of its own.
 */
package ads

class InterstitialCallback(
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}

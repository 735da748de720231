/*
 * Callback passed after a custom ad; invoking it just runs the wrapped callback.
 */
package ads

class AdPlacerCustomStep(
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}

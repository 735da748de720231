/*
 * Wraps a callback and runs it unchanged when invoked, adding nothing.
 */
package ads

class AdPlacerNextStep(
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}

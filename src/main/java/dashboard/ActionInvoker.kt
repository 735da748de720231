/*
 * Wraps a no-argument lambda as a Function0 that runs it.
 */
package dashboard

class ActionInvoker(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}

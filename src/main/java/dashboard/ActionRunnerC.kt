/*
 * Wraps a no-argument action and runs it on every invoke.
 */
package dashboard

internal class ActionRunnerC(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        this.action.invoke()
    }
}

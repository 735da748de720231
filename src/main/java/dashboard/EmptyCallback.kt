/*
 * Shared no-op callback; invoking it has no effect and no state.
 */
package dashboard

internal object EmptyCallback : () -> Unit {
    override fun invoke() {}
}

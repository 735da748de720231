/*
 * Shared no-op action for places that require a callback but need none.
 */
package dashboard

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}

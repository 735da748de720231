/*
 * A singleton callback that takes nothing and does nothing when invoked.
 */
package dashboard

internal object UnitResultSupplier : () -> Unit {
    override fun invoke() {

    }
}

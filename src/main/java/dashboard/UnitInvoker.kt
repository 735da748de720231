/*
 * Function0 singleton that does nothing when invoked.
 */
package dashboard

/** No-op callback. */
object UnitInvoker : Function0<Unit> {
    override fun invoke() {
    }
}

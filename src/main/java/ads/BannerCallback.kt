/*
 * Forwards each invoke to the wrapped callback; used after a banner placement.
 */
package ads

class BannerCallback(
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}

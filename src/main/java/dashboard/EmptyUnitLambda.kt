package dashboard

import kotlin.jvm.internal.Lambda

/**
 * A single shared no-argument function whose invocation does nothing.
 */
object EmptyUnitLambda : Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() {}
}

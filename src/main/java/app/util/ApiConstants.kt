package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Values of the running app: its environment, the store's credentials and the builder's tokens. */
object ApiConstants {
    /** "dev", "test", "stage" or "live" (MainActivity.applyEnvironment). */
    @JvmField var environment = "live"
    @JvmField var hasIntentCredentials = false
    @JvmField var appBaseUrl = ""
    @JvmField var pusherKey = ""
    @JvmField var adminToken = ""
    @JvmField var authToken = ""
    @JvmField var clientId = ""
    @JvmField var clientSecret = ""

    /** Credentials of the demo store that the getting-started screen opens. */
    const val ADS_KEY_ONE = "demo-store"
    const val ADS_KEY_TWO = "demo-store-secret"

    /** `scope.launch(context) { block() }`, in the form the decompiled callers use. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block)
}

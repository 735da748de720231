/*
 * Keeps effect objects in the composer's slot table. Each function opens an outer and an inner
 * replaceable group, compares its key or keys with changed, and stores a fresh
 * DisposableEffectImpl or LaunchedEffectImpl when a key changed or nothing is remembered yet. It
 * then closes both groups, inner first. createEffectScope builds a coroutine scope from the
 * composition's context.
 */
package app.support

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

@JvmField
val internalDisposableEffectScope = DisposableEffectScope()

fun updateEffect(value: Any?, effect: Function1<*, *>, composer: Composer) {
    composer.startReplaceableGroup(-1371986847)
    val marker: ComposerTracing.Marker = ComposerTracing.current
    composer.startReplaceableGroup(1157296644)
    val changed = composer.changed(value)
    val remembered = composer.rememberedValue()
    // Empty marks a slot with nothing remembered, so the first composition always stores an effect
    // even when changed reports false.
    if (changed || remembered === Composer.Companion.Empty) {
        composer.updateRememberedValue(DisposableEffectImpl(effect))
    }
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
}

fun launchedEffectForTwoKeys(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) {
    composer.startReplaceableGroup(590241125)
    val marker: ComposerTracing.Marker = ComposerTracing.current
    val context: CoroutineContext = composer.applyCoroutineContext()
    composer.startReplaceableGroup(511388516)
    // The non-short-circuit or passes both keys to changed, even when the first already differs.
    val changed = composer.changed(key1) or composer.changed(key2)
    val remembered = composer.rememberedValue()
    if (changed || remembered === Composer.Companion.Empty) {
        composer.updateRememberedValue(LaunchedEffectImpl(context, block))
    }
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
}

fun launchedEffect(key1: Any?, block: Function2<*, *, *>, composer: Composer) {
    composer.startReplaceableGroup(1179185413)
    val marker: ComposerTracing.Marker = ComposerTracing.current
    val context: CoroutineContext = composer.applyCoroutineContext()
    composer.startReplaceableGroup(1157296644)
    val changed = composer.changed(key1)
    val remembered = composer.rememberedValue()
    if (changed || remembered === Composer.Companion.Empty) {
        composer.updateRememberedValue(LaunchedEffectImpl(context, block))
    }
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
}

// Scope bound to the composition's context, with its own child job of the context's job.
fun createEffectScope(composer: Composer): CoroutineScope {
    val extraContext = EmptyCoroutineContext
    val jobKey = Job.Key
    val context: CoroutineContext = composer.applyCoroutineContext()
    val parentJob = context[jobKey]
    // Job(parentJob) is a child of the context's job, so cancelling that job cancels this scope;
    // with no job in the context, parentJob is null and the new job has no parent.
    return CoroutineScope(context + Job(parentJob) + extraContext)
}

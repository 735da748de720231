/*
 * Runs each stored child action in list order against one applier, wrapped in OffsetApplier first
 * when the shared counter in scope is positive.
 */
package app.support

import kotlin.jvm.internal.Ref

class ApplyChildrenAction(
    @JvmField val scope: Ref.IntRef,
    children: ArrayList<(Applier<*>, SlotWriter, RememberManager) -> Unit>
) : (Applier<*>, SlotWriter, RememberManager) -> Unit {

    @JvmField
    val children: List<(Applier<*>, SlotWriter, RememberManager) -> Unit> = children

    override operator fun invoke(
        applier: Applier<*>,
        slots: SlotWriter,
        rememberManager: RememberManager
    ) {
        var item: Applier<*> = applier
        val offset = scope.element
        // Read on every invoke, so later changes to scope take effect; zero or below leaves the
        // applier unwrapped.
        if (offset > 0) {
            item = OffsetApplier(item, offset)
        }
        val children = this.children
        val size = children.size
        for (i in 0 until size) {
            children[i](item, slots, rememberManager)
        }
    }

}

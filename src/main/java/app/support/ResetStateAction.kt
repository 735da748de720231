/*
 * A no-argument action that replays a movable content reference by handing its content, locals and
 * parameter, with the stored owner, to TileClickListener.invokeMovableContent.
 */
package app.support

import persistent.PersistentMap

class ResetStateAction(
    @JvmField val owner: TileClickListener,
    @JvmField val state: MovableContentReference
) : () -> Unit {

    override fun invoke() {
        val state = this.state
        val content: MovableContent<Any?> = state.content
        val locals: PersistentMap<CompositionLocal<Any?>, State<Any?>> = state.locals
        val parameter = state.parameter
        TileClickListener.invokeMovableContent(owner, content, locals, parameter)
    }
}

/*
 * Animation listener that does nothing on start or repeat and runs the callback each time an
 * animation ends.
 */
package ads

import android.view.animation.Animation

class AnimationEndAdapter(
    val callback: () -> Unit
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) = Unit
    override fun onAnimationEnd(animation: Animation) {
        callback.invoke()
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}

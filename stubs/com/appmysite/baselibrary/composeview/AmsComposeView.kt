// Stand-in for the app builder's UI library (not served by any registry): a view that hosts
// Compose content over a solid or gradient background.
package com.appmysite.baselibrary.composeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import model.ColorSpec

class AmsComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The hosted Compose view. */
    val composeView: ComposeView = ComposeView(context)

    /** Background currently painted, if any. */
    var backgroundData: ColorSpec? = null
        private set

    init {
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setContent(content: @Composable () -> Unit) {
        composeView.setContent(content)
    }

    /** Paints [data] behind the content; null clears the background. */
    fun setBackgroundData(data: ColorSpec?) {
        backgroundData = data
        background = data?.toDrawable()
    }

    /** Same as [setBackgroundData], under the other name its callers use. */
    fun applyBackground(data: ColorSpec?) = setBackgroundData(data)
}

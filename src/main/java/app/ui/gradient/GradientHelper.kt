/*
 * Converts color specs from the model into Compose colors and brushes, and hosts a wrapping row
 * layout. For gradients, each stop's hex color, 0–1 alpha and percent position go through the same
 * steps: parse the hex, set the alpha byte, divide the position by 100. toBrush builds a radial
 * brush for type 1 or 3 and a linear one otherwise. setGradientContent puts a clipped Box on a
 * ComposeView, and radial brushes from both paths go through radialBrush. FlowRow hands its
 * children to FlowMeasurePolicy, which groups them into MeasuredRow entries during measurement and
 * then places them row by row.
 */
package app.ui.gradient

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import model.ColorSpec
import model.GradientType
import model.MenuTextStyle
import utils.ViewUtils
import kotlin.math.max
import kotlin.math.roundToInt

object GradientHelper {
    /**
     * Returns null when the spec has no stops or when any step throws, such as a hex string that
     * Color.parseColor rejects or an alpha missing for a color. In both cases the exception is
     * printed.
     */
    fun toBrush(gradientSpec: ColorSpec): Brush? {
        try {
            val stops = gradientSpec.stops
            if (stops != null) {
                val gradientRadius = gradientSpec.radius
                val type = gradientSpec.type
                val colorsHex = ArrayList<String?>()
                val colorAlpha: ArrayList<Float?> = ArrayList<Float?>()
                val colorStops: ArrayList<String?> = ArrayList<String?>()
                val colorsList = ArrayList<ComposeColor>()
                val stopsList = ArrayList<Float>()
                val stopValues: ArrayList<Float> = ArrayList()
                val point = ArrayList<Any>()
                // Type 1 builds its two entries from stop 0 alone. With no stop position given,
                // the positions become "0" and "100", so the one color fills the whole radius.
                // With "40%", both entries sit at 0.4.
                if (type == 1) {
                    // only the first stop is used, expanded to a two-stop gradient
                    for (i in 0..1) {
                        if (stops.get(0).color != null) {
                            val c = stops.get(0).color!!
                            colorsHex.add(c)
                        }
                        if (stops.get(0).alpha != null) {
                            val c = stops.get(0).alpha!!
                            colorAlpha.add(c)
                        }
                        if (stops.get(0).stop != null) {
                            val c = stops.get(0).stop!!
                            colorStops.add(c.replace("%", ""))
                        } else {
                            if (i == 0) {
                                colorStops.add("0%".replace("%", ""))
                            } else {
                                colorStops.add("100%".replace("%", ""))
                            }
                        }
                    }
                    for (i in 0..1) {
                        // The 0–1 alpha is scaled to a byte, so 0.5 gives 127.5, which rounds to
                        // 128.
                        val alpha = (colorAlpha[i]!! * 255.0f)
                        val a = Color.parseColor(colorsHex[i])
                        val color = ColorUtils.setAlphaComponent(a, alpha.roundToInt())
                        val cr = ComposeColor(color)
                        colorsList.add(cr)
                        if (colorStops[i]!!.isNotEmpty()) {
                            stopsList.add(colorStops[i]!!.toFloat() / 100)
                        }
                    }
                    return radialBrush(colorsList.toList(), stopsList.toList(), gradientRadius)
                } else {
                    // Every stop is visited. Colors, alphas and positions are appended in step, so
                    // index N in each list is meant to describe the same stop.
                    val size2 = stops.size
                    for (index in 0 until size2) {
                        if (stops.get(index).color != null) {
                            val c = stops.get(index).color!!
                            colorsHex.add(c)
                        }
                        if (stops.get(index).alpha != null) {
                            val c = stops.get(index).alpha!!
                            colorAlpha.add(c)
                        }
                        if (stops.get(index).stop != null) {
                            val c = stops.get(index).stop!!
                            colorStops.add(c.replace("%", ""))
                        }
                    }
                    for (index2 in 0..<colorsHex.size) {
                        val alpha = (colorAlpha[index2]!! * 255.0f)
                        val a = Color.parseColor(colorsHex[index2])
                        val color = ColorUtils.setAlphaComponent(a, alpha.roundToInt())
                        val cr = ComposeColor(color)
                        colorsList.add(cr)
                        // A position of "25%" has its percent sign stripped and is divided by 100,
                        // giving 0.25.
                        stopsList.add(colorStops[index2]!!.toFloat() / 100)
                        stopValues.add(colorStops[index2]!!.toFloat())
                    }
                    return if (3 == type) {
                        radialBrush(colorsList.toList(), stopsList.toList(), gradientRadius)
                    } else {
                        // Every type other than 3 falls through to linear. With no start or end
                        // offset given, Compose draws it from the top-left corner to the
                        // bottom-right.
                        Brush.linearGradient(*stopsList.zip(colorsList).toTypedArray())
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        return null
    }

    // a radius of 0 (none set) spreads the gradient over the whole area
    private fun radialBrush(colors: List<ComposeColor>, stops: List<Float>, radius: Float): Brush =
        Brush.radialGradient(*stops.zip(colors).toTypedArray(), radius = if (radius > 0f) radius else Float.POSITIVE_INFINITY)

    /**
     * Yields ComposeColor.Unspecified when alpha or color is null or parsing fails, so callers can
     * fall back to a default.
     */
    fun toColor(gradientSpec: MenuTextStyle): ComposeColor {
        val alpha = gradientSpec.alpha
        var colorApply: ComposeColor = ComposeColor.Unspecified
        if (alpha != null && gradientSpec.color != null) {
            try {
                val alpha = (alpha * 255.0f)
                val a = Color.parseColor(gradientSpec.color)
                val color = ColorUtils.setAlphaComponent(a, alpha.roundToInt())
                colorApply = ComposeColor(color)
                return colorApply
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return colorApply
    }

    /**
     * The colors, stops and alpha lists are read by the same index and must be at least as long as
     * colors. radius applies only to the radial brush, while radius2 sets the dp corner rounding
     * of the clipped box. Types other than SOLID, RADIAL and LINEAR set no content.
     */
    fun setGradientContent(
        composeView: ComposeView,
        radius: Float,
        colors: ArrayList<String?>,
        stops: ArrayList<String?>,
        type: GradientType,
        alpha: ArrayList<Float?>,
        radius2: Float
    ) {
        val colorsList = arrayListOf<ComposeColor>()
        val stopsList = arrayListOf<Float>()
        if (type == GradientType.SOLID) {
            if (colors[0] != null && alpha[0] != null) {
                ViewUtils.log("Base Library", "Alpha---- ${alpha[0]!!.toFloat()}")
                // Values above 1 are scaled by 100 and the rest by 255, so 0.4 gives 102 and 2.0
                // gives 200. The result is then clamped to 0–255 before use.
                val alphaInner = if (alpha[0]!!.toFloat() > 1.0f) {
                    alpha[0]!!.toFloat() * 100
                } else {
                    alpha[0]!!.toFloat() * 255
                }
                val a = Color.parseColor(colors[0])
                val color = ColorUtils.setAlphaComponent(a, alphaInner.roundToInt().coerceIn(0, 255))
                val cr = ComposeColor(color)
                composeView.setContent {
                    Box(
                        Modifier.clip(RoundedCornerShape(radius2.dp))
                            .background(cr, RectangleShape)
                    )
                }
            }
        } else {
            for (index2 in 0 until colors.size) {
                // Gradient alphas are always scaled by 255, then clamped so that values above 1
                // cannot push past a full byte.
                val alpha = alpha[index2]!! * 255
                val a = Color.parseColor(colors[index2])
                val color = ColorUtils.setAlphaComponent(a, alpha.roundToInt().coerceIn(0, 255))
                val cr = ComposeColor(color)
                colorsList.add(cr)
                stopsList.add(stops[index2]!!.toFloat() / 100)
            }
            val gradientColors = colorsList.toList()
            val gradientStops = stopsList.toList()
            when (type) {
                GradientType.RADIAL -> {
                    composeView.setContent {
                        // The brush is built inside the composition lambda from the lists captured
                        // above.
                        val brush = radialBrush(gradientColors.toList(), gradientStops.toList(), radius)
                        Box(
                            Modifier.clip(RoundedCornerShape(radius2.dp))
                                .background(brush)
                        )
                    }
                }

                GradientType.LINEAR -> {
                    composeView.setContent {
                        val brush = Brush.linearGradient(*gradientStops.zip(gradientColors).toTypedArray())
                        Box(
                            Modifier.clip(RoundedCornerShape(radius2.dp))
                                .background(brush)
                        )
                    }
                }

                else -> {
                }
            }
        }
    }

    @Composable
    fun FlowRow(
        modifier: Modifier = Modifier,
        horizontalAlignment: Alignment.Horizontal = Alignment.Companion.Start,
        verticalSpacing: Dp = 0.dp,
        horizontalSpacing: Dp = 0.dp,
        content: @Composable () -> Unit,
    ) {
        val verticalSpacing1 = verticalSpacing
        val horizontalSpacing1 = horizontalSpacing
        val layoutPolicy = FlowMeasurePolicy(horizontalSpacing1, verticalSpacing1, horizontalAlignment)
        Layout(content, modifier, layoutPolicy)
    }

    /**
     * Lays children out left to right in rows. A child goes to a new row when the current row's
     * width plus the spacing plus the child's width would exceed maxWidth. With maxWidth 100,
     * spacing 8 and widths 50, 40 and 30, the first two share a row (98) and the third starts a
     * new one (136 > 100).
     */
    internal class FlowMeasurePolicy(
        private val horizontalSpacing: Dp,
        private val verticalSpacing: Dp,
        private val alignment: Alignment.Horizontal,
    ) : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            val horizontalSpacingPx = horizontalSpacing.roundToPx()
            val verticalSpacingPx = verticalSpacing.roundToPx()
            val rows = ArrayList<MeasuredRow>()
            // Dropping minWidth keeps each child from being forced to the parent's minimum width.
            // Its maxWidth still caps each child.
            val measureConstraints = constraints.copy(minWidth = 0)
            measurables.forEach { measurable ->
                val curRow = rows.lastOrNull()
                val placeable = measurable.measure(measureConstraints)
                // The first child always opens a row, since there is no current row yet.
                if (curRow == null || curRow.width + horizontalSpacingPx + placeable.width > constraints.maxWidth) {
                    mutableListOf(placeable).also { items ->
                        rows.add(MeasuredRow(items, placeable.width, placeable.height))
                    }
                } else {
                    curRow.items.add(placeable)
                    curRow.width = curRow.width + horizontalSpacingPx + placeable.width
                    curRow.height = max(curRow.height, placeable.height)
                }
            }

            // The layout takes the width of its widest row, held within the incoming bounds. With
            // no children it is 0, or minWidth if that is larger.
            val width = (rows.maxOfOrNull {
                it.width
            } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
            // Heights are summed with one spacing between each pair of rows. The max with 0 keeps
            // an empty list from subtracting a spacing, so rows of 30 and 20 with 8 spacing give
            // 58.
            val height = rows.sumOf { row ->
                row.height.toInt()
            }.plus(max((rows.size - 1) * verticalSpacingPx, 0))
                .coerceIn(constraints.minHeight, constraints.maxHeight)
            return layout(width, height) {
                var y = 0
                rows.forEach { measuredRow ->
                    var x = when (alignment) {
                        Alignment.Companion.Start -> {
                            0
                        }
                        Alignment.Companion.CenterHorizontally -> {
                            (width - measuredRow.width) / 2
                        }
                        Alignment.Companion.End -> {
                            width - measuredRow.width
                        }
                        else -> {
                            throw Exception("unsupported alignment")
                        }
                    }
                    measuredRow.items.forEach { placeable ->
                        placeable.place(x, y)
                        x += placeable.width + horizontalSpacingPx
                    }
                    y += measuredRow.height + verticalSpacingPx
                }
            }
        }
    }

    /**
     * Rows are built up during measuring. width and height grow as each placeable is appended, and
     * width already includes the spacing between items.
     */
    internal data class MeasuredRow(
        val items: MutableList<Placeable>,
        var width: Int,
        var height: Int,
    )
}

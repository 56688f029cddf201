/*
 * Composables that draw one chart line on a Canvas through ChartLineDrawer and keep a
 * LineAnimation alive across recompositions. The same LineAnimation drives both the line's reveal
 * and the fade of its fill.
 */
package app.chart2

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun ChartLine(
    data: List<PointD>,
    lineColor: Color,
    modifier: Modifier = Modifier,
    strokeWidth: Float = 2f,
    strokeStyle: Brush? = null,
    lineAnimation: LineAnimation,
    minX: Double = data.minOfOrNull { it.x } ?: 0.0,
    maxX: Double = data.maxOfOrNull { it.x } ?: Double.MAX_VALUE,
    minY: Double,
    maxY: Double,
) {
    val strokeWidthPx = with(LocalDensity.current) { strokeWidth.dp.toPx() }

    // The fill alpha eases towards the line animation's progress, and with no fill brush it
    // targets 0.
    val progress = animateFloatAsState(
        if (strokeStyle != null) {
            lineAnimation.progress.value
        } else {
            0f
        }
    )

    Canvas(
        modifier,
        onDraw = remember(strokeStyle, maxX, minX, maxY, minY, data, lineAnimation, progress, strokeWidthPx, lineColor) {
            ChartLineDrawer(
                maxX,
                minX,
                maxY,
                minY,
                data,
                lineAnimation, strokeStyle, strokeWidthPx, lineColor, progress
            )
        },
    )
}

@Composable
fun rememberLineAnimation(
    animationSpec: FiniteAnimationSpec<Float> = tween(500),
    color: Color = Color.Unspecified
): LineAnimation {
    // There are no keys, so the spec and color from the first composition are kept even if later
    // calls pass others.
    return remember {
        LineAnimation(animationSpec, color)
    }
}

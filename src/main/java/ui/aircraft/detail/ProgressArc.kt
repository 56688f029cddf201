/*
 * Draws a vertical dashed line through the horizontal centre of the drawing area, from top to
 * bottom, using the given color and stroke width.
 */
package ui.aircraft.detail

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

class ProgressArc(
    private val fraction: Float,
    private val strokeWidth: Float,
    private val color: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val middleX = drawScope.size.width / 2f
        // The dash intervals are [fraction, fraction] in pixels. For example, a fraction of 4f
        // gives 4px dashes separated by 4px gaps.
        drawScope.drawLine(
            color = color,
            start = Offset(middleX, 0f),
            end = Offset(drawScope.size.width / 2f, drawScope.size.height),
            strokeWidth = strokeWidth,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(fraction, fraction)),
        )
    }
}

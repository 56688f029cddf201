/*
 * Draws one full-width horizontal line per entry in levels into a Compose DrawScope, in list
 * order.
 */
package ui.aircraft.detail

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class DashedLinesDrawer(
    val levels: List<Int>,
    val spacing: Int,
    val color: Color,
    val strokeWidth: Float,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        for (level in levels) {
            // Horizontal line at the given level, measured up from the bottom edge.
            val offset = spacing.toFloat() * level
            drawScope.drawLine(
                color = color,
                start = Offset(0f, drawScope.size.height - offset),
                end = Offset(drawScope.size.width, drawScope.size.height - offset),
                strokeWidth = strokeWidth,
            )
        }
    }
}

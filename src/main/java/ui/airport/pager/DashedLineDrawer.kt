/*
 * Draws a dashed grid over a DrawScope: an optional left edge, a right edge, and horizontal lines
 * from the top. The horizontal lines are spaced height / segments apart, and every line shares the
 * same colour, stroke width and dash pattern.
 */
package ui.airport.pager

import android.content.res.Resources
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class DashedLineDrawer(
    private val dashLengthDp: Float,
    private val segments: Int,
    private val color: Long,
    private val drawFirst: Boolean
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.apply {
            // dashLengthDp sets the stroke width of every line, not the dash length.
            val dashLength = dashLengthDp.dp.toPx()
            val width = size.width
            val height = size.height
            val spacing = height / segments
            // Dash interval rounded down to whole pixels.
            val dashSize = (4 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
            val dashPathEffect = PathEffect.dashPathEffect(floatArrayOf(dashSize, dashSize))
            // color holds the packed bits of a Compose Color, which are rebuilt here unchanged.
            val lineColor = Color(color.toULong())

            if (drawFirst) {
                drawLine(
                    color = lineColor,
                    start = Offset(0f, 0f),
                    end = Offset(0f, height),
                    strokeWidth = dashLength,
                    pathEffect = dashPathEffect
                )
            }

            drawLine(
                color = lineColor,
                start = Offset(width, 0f),
                end = Offset(width, height),
                strokeWidth = dashLength,
                pathEffect = dashPathEffect
            )

            // Lines step down while below the height. A height of 200 with 4 segments draws at 0,
            // 50, 100 and 150, with none on the bottom edge.
            var position = 0f
            while (position < height) {
                drawLine(
                    color = lineColor,
                    start = Offset(0f, position),
                    end = Offset(width, position),
                    strokeWidth = dashLength,
                    pathEffect = dashPathEffect
                )
                position += spacing
            }
        }
    }
}

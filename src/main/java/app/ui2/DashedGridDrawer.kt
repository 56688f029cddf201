/*
 * Draws a grid over a DrawScope: vertical lines every cellWidth across the width, then horizontal
 * lines every cellHeight down the height, each stroked spacingPx thick in gridColor. The edge
 * flags make single edge lines transparent instead of skipping them, and only inner vertical lines
 * get a dash pattern.
 */
package app.ui2

import android.content.res.Resources
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

internal class DashedGridDrawer(
    private val spacing: Dp,
    private val columns: Int,
    private val rows: Int,
    private val startEdgeVisible: Boolean,
    private val endEdgeVisible: Boolean,
    private val gridColor: Color,
    private val leftEdgeVisible: Boolean,
    private val topEdgeVisible: Boolean
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        val dpScope = o as DrawScope
        val spacingPx = with(dpScope) { spacing.toPx() }
        // Each cell gives up a share of the spacing; e.g. width 300 px, 3 columns and spacing 8 px
        // give 100 - 8/4 = 98, so lines fall at 0, 98, 196 and 294.
        val cellWidth = dpScope.size.width / columns - spacingPx / (columns + 1)
        val cellHeight =
            dpScope.size.height / rows - spacingPx / (rows + 1)
        // Dash and gap are each 4 dp, converted with the system density and truncated to whole
        // pixels.
        val dashLength =
            (4 * Resources.getSystem().displayMetrics.density).toInt().toFloat()

        var xOffset = 0f
        // Steps by cellWidth, so vertical lines are drawn only when cellWidth is positive.
        while (cellWidth > 0f && xOffset < dpScope.size.width) {
            // In the example, 294 equals cellWidth * columns, so endEdgeVisible decides that last
            // line and startEdgeVisible decides the line at 0.
            val isShortEdge = (xOffset == 0f && !startEdgeVisible) ||
                    (xOffset == cellWidth * columns && !endEdgeVisible)
            val color = if (isShortEdge) Color.Transparent else gridColor

            val start = Offset(xOffset, 0f)
            val end = Offset(xOffset, dpScope.size.height)
            // Outer vertical lines are solid, inner ones dashed
            val pathEffect = if (xOffset == 0f ||
                xOffset > dpScope.size.width - cellWidth
            ) null else PathEffect.dashPathEffect(floatArrayOf(dashLength, dashLength))

            dpScope.drawLine(color, start, end, spacingPx, pathEffect = pathEffect)
            xOffset += cellWidth
        }

        var yOffset = 0f
        while (cellHeight > 0f && yOffset < dpScope.size.height) {
            var color = gridColor
            // leftEdgeVisible decides the line at y=0 and topEdgeVisible the line at cellHeight *
            // rows; horizontal lines get no path effect, so they are all solid.
            if ((yOffset == 0f && !leftEdgeVisible) ||
                (yOffset == cellHeight * rows && !topEdgeVisible)
            ) {
                color = Color.Transparent
            }

            val start = Offset(0f, yOffset)
            val end = Offset(dpScope.size.width, yOffset)

            dpScope.drawLine(color, start, end, spacingPx)
            yOffset += cellHeight
        }
    }
}

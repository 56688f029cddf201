/*
 * Draws a ring in two segments: an arc starting at tickLength degrees that sweeps tickWidth, then
 * an arc from its end that sweeps radius minus tickWidth. Finally it draws the painter centred on
 * the point where the second arc begins. Both arcs share one bounding square centred in the
 * canvas, so they lie on the same circle.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.VectorPainter
import kotlin.math.cos
import kotlin.math.sin

internal class RingTickDrawer(
    private val arcColor: Size,
    private val startStrokeWidth: Float,
    private val endStrokeWidth: Float,
    private val tickColor: Color,
    private val tickLength: Float,
    private val tickWidth: Float,
    private val tickBrush: DrawStyle,
    private val dotColor: Color,
    private val radius: Float,
    private val ringBrush: DrawStyle,
    private val painter: VectorPainter
) : Function1<Any?, Unit> {

    override fun invoke(scope: Any?) {
        val drawScope = scope as DrawScope

        val maxStrokeWidth = maxOf(
            arcColor.width,
            arcColor.height
        )
        val maxStartEndStrokeWidth = maxOf(startStrokeWidth, endStrokeWidth)
        // Ring radius keeps half the widest stroke and half the larger side of arcColor inside the
        // canvas; e.g. a 200 px canvas, strokes 8 and 12 and arcColor 24x20 give 100 - max(6, 12)
        // = 88.
        val maxRadius =
            drawScope.size.minDimension / 2.0f - maxOf(
                maxStartEndStrokeWidth / 2f,
                maxStrokeWidth / 2f
            )
        val startAngle = tickLength
        val topLeft = Offset(
            x = drawScope.center.x - maxRadius,
            y = drawScope.center.y - maxRadius
        )
        val arcSize = Size(maxRadius * 2f, maxRadius * 2f)

        drawScope.drawArc(
            color = tickColor,
            startAngle = startAngle,
            sweepAngle = tickWidth,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = tickBrush
        )

        val arcRadius = startAngle + tickWidth
        // Together the two arcs span radius degrees, measured from tickLength.
        val endStartAngle = radius - tickWidth

        drawScope.drawArc(
            color = dotColor,
            startAngle = arcRadius,
            sweepAngle = endStartAngle,
            useCenter = false,
            topLeft = Offset(
                x = drawScope.center.x - maxRadius,
                y = drawScope.center.y - maxRadius
            ),
            size = Size(maxRadius * 2f, maxRadius * 2f),
            style = ringBrush
        )

        // Point on the ring where the second arc starts
        val dotOffset = Offset(
            x = drawScope.center.x + maxRadius * cos((arcRadius / 180f * Math.PI).toFloat()),
            y = drawScope.center.y + maxRadius * sin((arcRadius / 180f * Math.PI).toFloat())
        )

        val arcStrokePx = arcColor.width
        val arcStrokePy = arcColor.height
        // Subtracting half of arcColor centres the painter, which is drawn at size arcColor, on
        // the dot point.
        val dx = dotOffset.x - arcStrokePx / 2f
        val dy = dotOffset.y - arcStrokePy / 2f

        drawScope.translate(dx, dy) {
            with(painter) {
                draw(arcColor, 1.0f, null)
            }
        }
    }
}

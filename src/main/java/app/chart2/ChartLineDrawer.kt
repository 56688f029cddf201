/*
 * Draws one chart line onto a DrawScope, with an optional filled area under it and the animated
 * part of the line. It also feeds the line's path into LineAnimation's path state.
 */
package app.chart2

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.abs

class ChartLineDrawer(
    private val maxX: Double,
    private val minX: Double,
    private val maxY: Double,
    private val minY: Double,
    private val points: List<PointD>,
    private val lineAnimation: LineAnimation,
    private val strokeStyle: Brush?,
    private val strokeWidth: Float,
    private val lineColor: Color,
    private val progressState: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val xRange = abs(maxX - minX)
        // For example, a 1000 px width over X from 0 to 200 gives 5 px per unit, so x 40 lands at
        // 200 px.
        val scaleX = drawScope.size.width / xRange

        val yRange = abs(maxY - minY)
        val scaleY = drawScope.size.height / yRange

        val path = Path()
        path.moveTo(0f, drawScope.size.height)

        points.forEachIndexed { index, point ->
            val x = ((point.x - minX) * scaleX).toFloat()
            // Y is scaled without subtracting minY, so y 0 sits on the bottom edge.
            val y = (drawScope.size.height - (point.y * scaleY)).toFloat()
            if (index == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
        }

        // This is replaced on every draw with a state derived from this path, and the final
        // drawPath reads it.
        lineAnimation.pathState = derivedStateOf {
            LinePathProvider(lineAnimation, path).invoke()
        }

        // Copies the line and closes it along the bottom edge to get the area under it.
        val backgroundPath = Path()
        backgroundPath.addPath(path)
        backgroundPath.lineTo(drawScope.size.width, drawScope.size.height)
        backgroundPath.lineTo(0f, drawScope.size.height)
        backgroundPath.close()

        strokeStyle?.let {
            drawScope.drawPath(
                path = backgroundPath,
                brush = it,
                alpha = progressState.value,
            )
        }
        // While animating, the whole line is drawn underneath in the animation's colour
        if (lineAnimation.progress.isRunning) {
            drawScope.drawPath(
                path = path,
                color = lineAnimation.color,
                style = Stroke(width = strokeWidth)
            )
        }
        // Drawn last, so it sits over both the fill and the full line.
        drawScope.drawPath(
            path = lineAnimation.pathState.value,
            color = lineColor,
            style = Stroke(width = strokeWidth)
        )
    }
}

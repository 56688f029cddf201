/*
 * Draws a line chart on a Compose DrawScope. It maps each x/y pair to canvas pixels, optionally
 * draws x labels and point markers, groups consecutive points of equal color into runs and strokes
 * each run, then circles the selected point. An instance is passed as the Canvas onDraw lambda. On
 * every call it clears and refills the caller-owned points and segments lists, so they hold the
 * layout of the latest draw, which LineChart's tap handler searches. selectedPoint is only read
 * here.
 */
package app.chart

import android.graphics.Paint
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.linegraph.LineGraphStyle
import kotlin.math.roundToInt

/**
 * Implements Function1<DrawScope, Unit> so an instance can be used directly as onDraw.
 * segmentColors is indexed once per plotted point, so it needs at least as many entries as the
 * shorter of xValues and yValues.
 */
class ChartDrawer(
    private val rightPadding: Dp,
    private val bottomPadding: Dp,
    private val xValues: List<Number>,
    private val yValues: List<Number>,
    private val chartStyle: LineGraphStyle,
    private val points: MutableList<Offset>,
    private val segments: MutableList<Pair<List<Offset>, Color>>,
    private val segmentColors: List<Color>,
    private val selectedPoint: MutableState<Offset?>
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        // xEnd serves as the baseline y where a value of zero lands, and yEnd is the horizontal
        // span that points are spread across, both in pixels.
        val xEnd = drawScope.size.height - with(drawScope) { rightPadding.toPx() }     // canvas height minus padding
        val yEnd = drawScope.size.width - with(drawScope) { bottomPadding.toPx() }     // canvas width minus padding

        // Only pairs present in both lists are plotted, so the longer list is cut to the shorter
        // length.
        val maxCount = minOf(xValues.size, yValues.size)
        val maxValue = yValues.maxByOrNull { it.toFloat().roundToInt() } ?: 0
        // With yValues [10, 40, 25], maxValue is 40 and maxCount is 3, so verticalFactor is 13.33.
        // The rounding only affects which element is picked, and toInt then truncates it.
        val verticalFactor = if (maxCount == 0) 0f else maxValue.toInt().toFloat() / maxCount

        val labels = mutableListOf<String>()

        // The inclusive range makes maxCount + 1 labels (0, 13, 27, 40 in the example), so yStart
        // below comes out as xEnd / maxCount pixels per step.
        for (index in 0..maxCount) {
            labels.add((index * verticalFactor).roundToInt().toString())
        }

        // xStart spaces x labels by index, so the first label sits at 0 and the last at yEnd.
        val xStart = yEnd / (maxCount - 1)
        val yStart = xEnd / (labels.size - 1)

        val xMin = xValues.minOfOrNull { it.toDouble() } ?: 0.0
        val xMax = xValues.maxOfOrNull { it.toDouble() } ?: 0.0
        // Maps x values onto 0..yEnd: xValues [0, 5, 10] with yEnd 300 gives 30 px per unit and x
        // positions 0, 150, 300. Labels use index spacing instead, so they line up with points
        // only when x values are evenly spaced.
        val xFactor = yEnd / (xMax - xMin)

        // === Draw X axis labels ===
        if (chartStyle.visibility.x) {
            for (index in 0 until maxCount) {
                // The text baseline is the full canvas height, inside the bottom strip that
                // rightPadding kept free of the plot.
                drawScope.drawContext.canvas.nativeCanvas.drawText(
                    xValues[index].toString(),
                    index * xStart,
                    drawScope.size.height,
                    Paint().apply {
                        color = android.graphics.Color.GRAY
                        textAlign = Paint.Align.CENTER
                        textSize = with(drawScope) { 12.sp.toPx() }
                    }
                )
            }
        }

        // The lists are refilled from scratch on each draw, so the tap handler sees only the last
        // completed frame.
        points.clear()
        segments.clear()

        var currentSegmentPoints = mutableListOf<Offset>()
        var lastColor: Color? = null

        for (index in 0 until maxCount) {
            val x = (xValues[index].toDouble() - xMin).toFloat() * xFactor.toFloat()
            // Scales so maxValue reaches the top: 40 / 13.33 * (xEnd / 3) = xEnd, giving y = 0,
            // while a value of 0 gives y = xEnd.
            val y = xEnd - (yValues[index].toFloat() / verticalFactor) * yStart
            val point = Offset(x, y)
            points.add(point)

            val currentColor = segmentColors[index]

            // A color change closes the current run under the previous color. With colors [red,
            // red, blue], this emits (p0, p1) as red and starts a new run with p2.
            if (currentColor != lastColor && currentSegmentPoints.isNotEmpty()) {
                segments.add(
                    Pair(
                        currentSegmentPoints.toList(),
                        Color(lastColor?.value ?: chartStyle.colors.lineColor.toULong())
                    )
                )
                // toList copied the run, so clearing here leaves the stored segment intact.
                currentSegmentPoints.clear()
            }

            currentSegmentPoints.add(point)
            lastColor = currentColor

            // Draws clickable data point
            if (Color(chartStyle.colors.pointColor.toULong()) != Color.Transparent) {
                // Markers are skipped entirely when pointColor is transparent.
                drawScope.drawCircle(
                    color = Color(chartStyle.colors.pointColor.toULong()),
                    radius = with(drawScope) { 5.dp.toPx() },
                    center = point,
                    alpha = 1f
                )
            }
        }

        // The last run is flushed after the loop. With no points, this is an empty list colored
        // with lineColor, because lastColor stays null.
        segments.add(
            Pair(
                first = currentSegmentPoints.toList(),
                second = Color(lastColor?.value ?: chartStyle.colors.lineColor.toULong())
            )
        )

        // Gradient fill under the line
        val fillPath = Path().apply {
            // The outline starts on the baseline at the left edge, follows each valid point and
            // drops back to the baseline at the last label position, enclosing the area under the
            // line.
            moveTo(0f, xEnd)
            for (index in 0 until maxCount) {
                val point = points.getOrNull(index)
                if (point != null && point != Offset.Unspecified && !point.x.isNaN() && !point.y.isNaN()) {
                    lineTo(point.x, point.y)
                }
            }
            lineTo((maxCount - 1) * xStart, xEnd)
        }

        // Both gradient stops are Color.Transparent, so this fill adds no visible color.
        drawScope.drawPath(
            path = fillPath,
            brush = Brush.linearGradient(
                colors = listOf(Color.Transparent, Color.Transparent),
            )
        )

        // Draw line segments with respective colors
        var lastPoint: Offset? = null
        // Each run is prefixed with the previous run's last point so runs join without a gap. The
        // joining piece takes the later run's color, so p1 to p2 is drawn blue in the example.
        segments.forEach { (segmentPoints, color) ->
            val fullSegment =
                if (lastPoint != null) listOf(lastPoint!!) + segmentPoints else segmentPoints

            // PointMode.Polygon strokes lines between consecutive points rather than drawing dots.
            drawScope.drawPoints(
                points = fullSegment,
                pointMode = PointMode.Polygon,
                color = color,
                strokeWidth = with(drawScope) { chartStyle.lineWidth.toPx() }
            )

            lastPoint = segmentPoints.lastOrNull()
        }

        // Draw click highlight if any point is selected
        selectedPoint.value?.let { point ->
            drawScope.drawCircle(
                color = Color(chartStyle.colors.clickHighlightColor.toULong()),
                radius = with(drawScope) { 12.dp.toPx() },
                center = point,
                alpha = 1f
            )
        }
    }
}

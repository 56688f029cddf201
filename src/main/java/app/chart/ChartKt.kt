/*
 * Composes a line chart inside a padded, colored column. It remembers the point list, the segment
 * list and the selected point, and builds a ChartDrawer that fills those lists while drawing. A
 * tap handler then selects the drawn point nearest the tap. Data flows from the inputs through
 * ChartDrawer into points, and from a tap back through selectedPoint, which ChartDrawer reads to
 * draw the highlight.
 */
package app.chart

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.linegraph.LineGraphStyle

@Composable
fun LineChart(
    xAxisData:List<Number>,
    yAxisData: List<Number>,
    colorData: List<Color>,
    onClick: (Offset, Int) -> Unit = { _, _ -> },
    style: LineGraphStyle,
) {
    // ChartDrawer subtracts this from the canvas height, leaving a bottom strip where the x labels
    // are drawn.
    val rightPadding = if (style.visibility.x) 20.dp else 0.dp

    val bottomPadding = 0.dp

    // These lists keep their identity across recompositions, so ChartDrawer and the tap handler
    // share the same instances.
    val points = remember { mutableListOf<Offset>() }
    val segments = remember { mutableListOf<Pair<List<Offset>, Color>>() }
    val isClicked = remember { mutableStateOf(false) }
    // ChartDrawer reads this state while drawing, so assigning it from a tap redraws the canvas
    // with the highlight moved.
    val selectedPoint = remember { mutableStateOf<Offset?>(null) }

    val backgroundColor = style.colors.backgroundColor
    Column(
        modifier = Modifier
            .background(Color(backgroundColor.toULong()))
            .fillMaxWidth()
            .padding(style.paddingValues)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The drawer is rebuilt only when one of these keys changes. selectedPoint is not a key,
        // but it is the same remembered state every time.
        val chartDrawer = remember(
            rightPadding,
            bottomPadding,
            xAxisData,
            yAxisData,
            style,
            points,
            segments,
            colorData
        ) {
            ChartDrawer(
                rightPadding,
                bottomPadding,
                xAxisData,
                yAxisData,
                style,
                points,
                segments,
                colorData,
                selectedPoint
            )
        }

        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(style.height)
                .padding(horizontal = 10.dp)
                .then(Modifier.run {
                    // The constant key keeps the gesture detector alive across recompositions. It
                    // needs no restart because points and selectedPoint are remembered objects.
                    pointerInput(true) {
                        // Distance is straight-line in canvas pixels against the points from the
                        // last draw. Before any draw the list is empty, so the selection becomes
                        // null.
                        detectTapGestures { tapOffset ->
                            val nearest = points.minByOrNull { (it - tapOffset).getDistance() }
                            selectedPoint.value = nearest
                            isClicked.value = nearest != null
                        }
                    }
                }),
            onDraw = chartDrawer
        )
    }
}

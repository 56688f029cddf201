/*
 * Draws a ChartDrawer into a 400 by 200 bitmap and inspects the two lists it fills while drawing:
 * the path's points and the line runs split by colour. draw() builds the drawer around fresh lists
 * on each call, so each test sees only its own output.
 */
package app.chart

import android.app.Application
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.linegraph.LineGraphStyle
import app.linegraph.LineGraphVisibility
import app.ui.graph.LinearGraphColors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChartDrawerTest {

    private val style = LineGraphStyle(
        paddingValues = PaddingValues(0.dp),
        height = 200.dp,
        lineWidth = 2.dp,
        colors = LinearGraphColors(Color.Blue.value.toLong(), Color.Red.value.toLong(), 0),
        visibility = LineGraphVisibility(true),
    )

    private fun draw(xs: List<Number>, ys: List<Number>, colors: List<Color>): Pair<List<Offset>, List<Pair<List<Offset>, Color>>> {
        val points = mutableListOf<Offset>()
        val segments = mutableListOf<Pair<List<Offset>, Color>>()
        // The 20.dp is the strip kept for the x labels, taken off the plot height.
        val drawer = ChartDrawer(20.dp, 0.dp, xs, ys, style, points, segments, colors, mutableStateOf(null))
        val canvas = Canvas(ImageBitmap(400, 200))
        // Density 1 makes one dp one pixel, so the expected offsets are in pixels.
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, canvas, Size(400f, 200f)) { drawer(this) }
        return points to segments
    }

    @Test
    fun chartGetsThePointsOfThePathScaledToTheAxes() {
        // x spans the width; the largest value sits at the top, zero on the line above the x labels (20 px).
        val (points, _) = draw(listOf(0, 5, 10), listOf(0, 50, 100), List(3) { Color.Blue })

        // For x, 5 of 0..10 across 400 px gives 200. For y, 50 of 0..100 over the 180 px above the
        // labels gives 180 − 90 = 90.
        assertEquals(listOf(Offset(0f, 180f), Offset(200f, 90f), Offset(400f, 0f)), points)
    }

    @Test
    fun aColourChangeStartsANewLineRun() {
        val (_, segments) = draw(listOf(0, 1, 2, 3), listOf(10, 20, 30, 40), listOf(Color.Blue, Color.Blue, Color.Red, Color.Red))

        assertEquals(listOf(Color.Blue, Color.Red), segments.map { it.second })
        // The runs share no point: 2 + 2 covers all four points, so the blue run ends at the
        // second point and the red run starts at the third.
        assertEquals(listOf(2, 2), segments.map { it.first.size })
    }
}

package pl

import android.content.res.Resources
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws a dashed horizontal line along the top edge of the canvas,
 * across its full width.
 *
 * [dashOn] and [dashOff] are the dash intervals in pixels. The stroke
 * width is 1 dp, truncated to whole pixels.
 */
internal class DashedLineDrawer(
    private val dashOn: Float,
    private val dashOff: Float,
    private val color: Color,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // Density comes from the system resources, not from the scope's own density.
        val displayDensityFactor = Resources.getSystem().displayMetrics.density
        // Truncates to whole pixels: density 2.75 gives 2 px, and densities below 1 give 0.
        val strokeWidth = (1 * displayDensityFactor).toInt().toFloat()
        // The intervals alternate drawn and skipped lengths, so dashOn pixels are drawn, then
        // dashOff pixels are skipped.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashOn, dashOff))
        with(scope) {
            drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = strokeWidth,
                pathEffect = pathEffect,
            )
        }
    }
}

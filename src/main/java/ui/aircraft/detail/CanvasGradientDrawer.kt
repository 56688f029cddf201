/*
 * Acts as a draw callback for a Compose canvas, stroking one dashed line in the given color and
 * width.
 */
package ui.aircraft.detail

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

// Draws a dashed vertical line along the left edge of the canvas.
class CanvasGradientDrawer(
    private val alpha: Float,
    private val strokeWidth: Float,
    private val color: Color
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val zero = 0.0f
        val packed1 = Offset(zero, zero)
        val packed2 = Offset(zero, canvas.size.height)
        // Dash and gap both use alpha, so an alpha of 6 gives 6-pixel dashes separated by 6-pixel
        // gaps.
        val brush = PathEffect.dashPathEffect(floatArrayOf(alpha, alpha))
        canvas.drawLine(color, packed1, packed2, strokeWidth, pathEffect = brush)
    }
}

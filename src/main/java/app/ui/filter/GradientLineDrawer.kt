/*
 * Draw callback that strokes a line from the top centre to the bottom centre of the current draw
 * size, dashed by the value held in alpha and drawn with the given stroke width and color.
 */
package app.ui.filter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.Unit

// Draws a dashed vertical line through the horizontal centre of the canvas.
class GradientLineDrawer(alpha: Float, strokeWidth: Float, color: Long) : Function1<DrawScope, Unit> {
    val alpha: Float
    val strokeWidth: Float
    val color: Long

    override fun invoke(drawScope: DrawScope) {
        val startOffset = Offset(drawScope.size.width / 2f, 0f)
        val endOffset = Offset(drawScope.size.width / 2f, drawScope.size.height)
        // The same value is used for both the dash and the gap, so 8f gives 8px drawn, then 8px
        // skipped, repeating.
        val dashEffect = PathEffect.dashPathEffect(floatArrayOf(this.alpha, this.alpha))
        // The Long is reinterpreted as the packed ULong that Color wraps, so it must hold Compose
        // color bits, not an ARGB int.
        drawScope.drawLine(Color(this.color.toULong()), startOffset, endOffset, this.strokeWidth, pathEffect = dashEffect)
    }

    init {
        this.alpha = alpha
        this.strokeWidth = strokeWidth
        this.color = color
    }
}

package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

class TopArrowPath(
    val cornerRadius: Float,
    val color: Color
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // The tip lies above the top edge, so the arrow sticks out of the draw area. With
            // width 100 and cornerRadius 8, the base runs from x 42 to 58 at y 0 and the tip sits
            // at (50, -8).
            val path = Path().apply {
                // Upward triangle with its tip at the horizontal center
                moveTo(
                    (size.width * .5f) - cornerRadius,
                    0f
                ) // Start at the left of the arrow base
                lineTo((size.width * .5f), -cornerRadius) // Tip in the center
                lineTo(
                    (size.width * .5f) + cornerRadius,
                    0f
                ) // Line to the right of the arrow base
                close()
            }
            drawScope.drawPath(path = path, color = color)
        }
    }
}

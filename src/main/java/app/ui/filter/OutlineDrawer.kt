package app.ui.filter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.Unit

// Draws a vertical bar of the given width, centred horizontally and inset by half the width at the top.
class OutlineDrawer(borderWidth: Float) : Function1<DrawScope, Unit> {
    val borderWidth: Float

    override fun invoke(drawScope: DrawScope) {
        val strokeWidth: Float = this.borderWidth / 2f
        // On a 20 x 100 canvas with borderWidth 4, topLeft is (8, 2) and the size is 4 x 96. The
        // bar covers x 8 to 12 and is inset 2 px at both top and bottom.
        val startOffset = Offset(drawScope.size.width / 2f - strokeWidth, strokeWidth)
        val barSize = Size(this.borderWidth, drawScope.size.height - this.borderWidth)
        drawScope.drawRect(Color.White, topLeft = startOffset, size = barSize)
    }

    init {
        this.borderWidth = borderWidth
    }
}

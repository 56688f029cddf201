package app.devtools

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

// Stop indicator that draws nothing.
class EmptyTrackBlock : (DrawScope, Offset) -> Unit {
    /**
     * The body is empty, so the DrawScope is left untouched for any offset.
     */
    override fun invoke(p1: DrawScope, p2: Offset) {
    }
}

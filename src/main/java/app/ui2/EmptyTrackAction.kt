package app.ui2

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draw action that draws nothing, whatever position it receives.
 */
class EmptyTrackAction : DrawScope.(f2.d_2) -> Unit {

    override fun invoke(track: DrawScope, position: f2.d_2) {
    }
}

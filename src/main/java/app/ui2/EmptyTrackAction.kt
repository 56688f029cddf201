/*
 * A draw callback that takes a DrawScope and an offset and draws nothing.
 */
package app.ui2

import androidx.compose.ui.graphics.drawscope.DrawScope

class EmptyTrackAction : (DrawScope, androidx.compose.ui.geometry.Offset) -> Unit {

    override fun invoke(track: DrawScope, position: androidx.compose.ui.geometry.Offset) {
    }
}

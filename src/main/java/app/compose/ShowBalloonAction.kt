/*
 * Function object that shows the balloon window held in shared state aligned below its anchor; the
 * passed ComposeView is not used.
 */
package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.skydoves.balloon.compose.BalloonWindow

class ShowBalloonAction(
    private val balloonWindowState: MutableState<BalloonWindow?>,
) : (ComposeView) -> Unit {
    override fun invoke(it: ComposeView) {
        // The safe call makes this do nothing while the state still holds null.
        balloonWindowState.value?.showAlignBottom()
    }
}

/*
 * Function object that stores the balloon window it receives into shared state, replacing any
 * earlier one, for later reads.
 */
package app.compose

import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonWindow

class StoreBalloonWindowAction(
    private val balloonWindowState: MutableState<BalloonWindow?>,
) : (BalloonWindow) -> Unit {
    override fun invoke(window: BalloonWindow) {
        balloonWindowState.value = window
    }
}

/*
 * Animates in the line for a newly chosen chart state and records that state once the animation
 * finishes.
 */
package app.chart2

import androidx.compose.runtime.MutableState
import ui.aircraft.detail.ChartState

class LineVisibilityAnimator(
    private val visibility: ChartState,
    private val altitudeLine: LineAnimation,
    private val speedLine: LineAnimation,
    private val visibilityState: MutableState<ChartState?>
) {
    suspend fun run() {
        // Repeating the recorded state does nothing, and if cancelled mid-animation the old state
        // stays recorded.
        if (visibility != visibilityState.value) {
            when (visibility) {
                ChartState.Speed -> speedLine.animateIn()
                ChartState.Altitude -> altitudeLine.animateIn()
            }
            visibilityState.value = visibility
        }
    }
}

/*
 * Stores the picked time in shared state, then clears the visibility flag, so the time is set
 * before the flag goes false.
 */
package app.screen

import java.time.LocalTime
import androidx.compose.runtime.MutableState

class TimeSelectedHandler(val timeState: MutableState<LocalTime?>, val visibleState: MutableState<Boolean>) : (LocalTime) -> Unit {
    override operator fun invoke(time: LocalTime) {
        timeState.value = time
        visibleState.value = false
    }
}

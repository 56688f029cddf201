/*
 * Returns a coroutine block that waits 350 milliseconds and then sets the visible state to false.
 */
package ui.aircraft.detail

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun ChartAutoHideAction(visibleState: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
    delay(350L)
    visibleState.value = false
}

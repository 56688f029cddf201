package app.aircraft.ui

import androidx.compose.runtime.MutableState

/** The photo viewer's tap: flips [state] (kind 0, the one the viewer uses), which shows or hides its close button, credit and the system bars. */
class Transform8Collector(private val kind: Int, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (kind == 0) state.value = !state.value
    }
}

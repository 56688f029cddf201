/*
 * Sets the held flag to false whenever a focus event reports focus; events without focus leave it
 * untouched.
 */
package app.settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class ClearFlagOnDismiss(
    val flagState: MutableState<Boolean>,
) : Function1<androidx.compose.ui.focus.FocusState, Unit> {
    override fun invoke(it: androidx.compose.ui.focus.FocusState) {
        if (it.isFocused) {
            flagState.value = false
        }
    }
}

/*
 * Focus listener that sets the given flag to false whenever its field gains focus; losing focus
 * leaves the flag as it is.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class ClearFlagOnEventCallback(
    val flagState: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (it.isFocused) {
            flagState.value = false
        }
    }
}

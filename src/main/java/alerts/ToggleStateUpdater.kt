/*
 * Focus-change callback that writes whether the observed element or one of its children has focus
 * into a shared nullable state.
 */
package alerts

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class ToggleStateUpdater(
    private val state: MutableState<Boolean?>,
) : (FocusState) -> Unit {
    override fun invoke(holder: FocusState) {
        state.value = holder.hasFocus
    }
}

package alerts

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState as a0_2

class ToggleStateUpdater(
    private val state: MutableState<Boolean?>,
) : (a0_2) -> Unit {
    /**
     * Overwrites the state outright with holder.c(), including null.
     */
    override fun invoke(holder: a0_2) {
        state.value = holder.hasFocus
    }
}

package alerts

import androidx.compose.runtime.MutableState
import e2.a0_2

class ToggleStateUpdater(
    private val state: MutableState<Boolean?>,
) : (a0_2) -> Unit {
    /**
     * Overwrites the state outright with holder.c(), including null.
     */
    override fun invoke(holder: a0_2) {
        state.value = holder.c()
    }
}

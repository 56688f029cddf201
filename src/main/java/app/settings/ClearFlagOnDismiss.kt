package app.settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class ClearFlagOnDismiss(
    val flagState: MutableState<Boolean>,
) : Function1<e2.a0_2, Unit> {
    override fun invoke(it: e2.a0_2) {
        // The flag is reset only when it.d() is true; otherwise it is left unchanged.
        if (it.d()) {
            flagState.value = false
        }
    }
}

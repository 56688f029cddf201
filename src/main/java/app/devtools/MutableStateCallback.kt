package app.devtools

import androidx.compose.runtime.MutableState

/** Runs once a sheet has finished hiding: clears the flag that shows it. */
class MutableStateCallback(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val showSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showSheet.value = false
    }
}

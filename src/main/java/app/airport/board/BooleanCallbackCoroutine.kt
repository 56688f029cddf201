package app.airport.board

import androidx.compose.material3.SheetState

// Waits for the state to finish, then reports true
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class BooleanCallbackCoroutine(
    val flow: SheetState,
    val onResult: (Boolean) -> Unit,
) : suspend (mp.i0_2) -> Unit {
    override suspend fun invoke(scope: mp.i0_2) {
        // onResult(true) runs only after flow.hide() returns, and an exception there skips it.
        flow.hide()
        onResult(true)
    }
}

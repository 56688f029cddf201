@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.airport.board

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

// Waits for the state to finish, then reports true
class BooleanCallbackCoroutine(
    val flow: SheetState,
    val onResult: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // onResult(true) runs only after flow.hide() returns, and an exception there skips it.
        flow.hide()
        onResult(true)
    }
}

@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.airport.board

import purchase.TimelineAction
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

// Waits for the state to finish, then reports the quick-add action
class QuickAddCoroutine(
    val flow: SheetState,
    val onEvent: (TimelineAction) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The quick-add action is reported only once flow.hide() returns without throwing.
        flow.hide()
        onEvent(TimelineAction.MyFlightsQuickAdd)
    }
}

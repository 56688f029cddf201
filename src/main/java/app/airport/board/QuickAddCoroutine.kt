package app.airport.board

import app.purchase.TimelineAction
import androidx.compose.material3.SheetState

// Waits for the state to finish, then reports the quick-add action
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class QuickAddCoroutine(
    val flow: SheetState,
    val onEvent: (TimelineAction) -> Unit,
) : suspend (mp.i0_2) -> Unit {
    override suspend fun invoke(scope: mp.i0_2) {
        // The quick-add action is reported only once flow.hide() returns without throwing.
        flow.hide()
        onEvent(TimelineAction.MyFlightsQuickAdd)
    }
}

package app.airport.board

import app.purchase.TimelineAction
import app.ui.ye_2

// Waits for the state to finish, then reports the quick-add action
class QuickAddCoroutine(
    val flow: ye_2,
    val onEvent: (TimelineAction) -> Unit,
) : suspend (mp.i0_2) -> Unit {
    override suspend fun invoke(scope: mp.i0_2) {
        // The quick-add action is reported only once flow.c() returns without throwing.
        flow.c()
        onEvent(TimelineAction.MyFlightsQuickAdd)
    }
}

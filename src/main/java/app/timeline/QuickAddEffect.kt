/*
 * Suspends until the sheet has hidden, then sends the my-flights quick-add action to the given
 * handler.
 */
package app.timeline

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import purchase.TimelineAction

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun quickAdd(
    sheetState: SheetState,
    onAction: (TimelineAction) -> Unit,
) {
    sheetState.hide()
    onAction(TimelineAction.MyFlightsQuickAdd)
}

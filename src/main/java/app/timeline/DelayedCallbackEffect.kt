/*
 * Waits for the suspending hide of the sheet to return, then runs the callback.
 */
package app.timeline

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheetThenRun(
    sheetState: SheetState,
    callback: () -> Unit,
) {
    sheetState.hide()
    callback()
}

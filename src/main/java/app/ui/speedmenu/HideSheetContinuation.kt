/*
 * Wraps a SheetState as a suspend function of CoroutineScope, so launching it animates the sheet
 * hidden and ignores the scope.
 */
package app.ui.speedmenu

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class HideSheetContinuation(private val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}

@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.airport.board

import androidx.compose.material3.SheetState
import app.ui.speedmenu.HideSheetContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The sheet's hide animation, as LoadBoardAction launches it; it returns once the sheet is hidden. */
class HideSheetEffect(
    private val sheetState: SheetState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        HideSheetContinuation(sheetState)(scope)
    }
}

@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.airport.board

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState as ModalSheetState
import app.devtools.MutableStateCallback as BooleanAction
import app.ui.sheet.SheetHideCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FilterResultHandler(
    val onFilterResult: (List<*>) -> Unit,
    val sheetState: ModalSheetState,
    val showFilterSheet: MutableState<Boolean>,
    val scope: CoroutineScope
) : (List<*>) -> Unit {
    override fun invoke(result: List<*>) {
        onFilterResult.invoke(result)
        val onScrollComplete = BooleanAction(1, showFilterSheet)
        // The listener gets the result before the sheet starts hiding. The completion callback
        // runs when the hide job ends, including on cancellation.
        scope.launch { sheetState.hide() }.invokeOnCompletion(SheetHideCallback(1, sheetState, onScrollComplete))
    }
}

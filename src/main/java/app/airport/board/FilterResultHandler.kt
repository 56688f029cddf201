/*
 * Handles a filter sheet's result. The result goes to onFilterResult first, then the sheet is
 * hidden in scope. When that hide job ends, SheetHideCallback gets the sheet state and a
 * MutableStateCallback wrapping showFilterSheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.airport.board

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import app.devtools.MutableStateCallback
import app.ui.sheet.SheetHideCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FilterResultHandler(
    val onFilterResult: (List<*>) -> Unit,
    val sheetState: SheetState,
    val showFilterSheet: MutableState<Boolean>,
    val scope: CoroutineScope
) : (List<*>) -> Unit {
    override fun invoke(result: List<*>) {
        onFilterResult.invoke(result)
        val onScrollComplete = MutableStateCallback(1, showFilterSheet)
        // invokeOnCompletion also fires if the hide job is cancelled, so the callback runs either
        // way.
        scope.launch { sheetState.hide() }.invokeOnCompletion(SheetHideCallback(1, sheetState, onScrollComplete))
    }
}

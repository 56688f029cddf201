package ui.aircraft.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * What ScopeLaunchAction launches from the My Flights sheet: hides the sheet, and once it has
 * gone, opens My Flights through [onResult] (with the back button, over the map).
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class MFSheetWaitEffect(
    private val sheetState: SheetState,
    private val onResult: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        onResult(true)
    }
}

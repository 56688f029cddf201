/*
 * Shows a modal bottom sheet for adding a flight candidate. On first composition it asks the view
 * model to look the candidate up by number, then renders MyFlightsAddSheetContent from the view
 * model's UI state flow. Adding runs addFlightIfAllowed in a coroutine tied to this composition.
 * Dismissal, premium and view-my-flights actions go back to the caller.
 */
package app.myflights

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import app.myflights.nav.obtainViewModel as myFlightsViewModel
import app.myflights2.MyFlightCandidate
import app.ui2.trackScreenView
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyFlightsAddSheet(
    candidate: MyFlightCandidate,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onViewMyFlightsClick: () -> Unit,
    onGoPremiumClick: () -> Unit,
    isPremium: Boolean = false,
    // A shared flight's sheet, as the share receiver opens it: MyFlightsBottomSheet's shared wording.
    isReadOnly: Boolean = false,
    viewModel: MyFlightsViewModel = myFlightsViewModel()
) {
    trackScreenView("MyFlight Add Sheet")
    // Keyed on Unit, the lookup runs once each time the sheet enters composition and does not
    // rerun when candidate changes.
    LaunchedEffect(Unit) {
        viewModel.fetchFlightByNumber(candidate)
    }

    val scope = rememberCoroutineScope()
    val state by viewModel.uiState.collectAsState()
    // The lambda is remembered per scope and view model, so the content gets the same instance
    // across recompositions.
    val onAddFlight: () -> Unit = remember(scope, viewModel) {
        { scope.launch {
            viewModel.addFlightIfAllowed()
        } }
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // isReadOnly is passed on as isShared.
        MyFlightsAddSheetContent(
            state = state,
            isPremium = isPremium,
            isShared = isReadOnly,
            onAddFlight = onAddFlight,
            onViewMyFlightsClick = onViewMyFlightsClick,
            onDismiss = onDismiss,
            onGoPremiumClick = onGoPremiumClick
        )
    }
}

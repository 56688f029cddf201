package app.ui2

import app.myflights.MyFlightsViewModel
import app.myflights2.MyFlightCandidate

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp

// Bottom sheet shown for a flight candidate whose route is outside of the coverage area.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OutOfCoverageSheet(
    candidate: MyFlightCandidate,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onViewMyFlightsClick: () -> Unit,
    onGoPremiumClick: () -> Unit,
    viewModel: MyFlightsViewModel = koinViewModel(),
) {
    trackScreenView(screenName = "Out Of Coverage Sheet")
    // Keyed on Unit, so adding the candidate is attempted once when the sheet appears, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.addFlightIfAllowed(candidate) }
    val scope = rememberCoroutineScope()
    // Content sees Initial until the view model emits its first state.
    val uiState = viewModel.uiState.collectAsState(initial = MyFlightsViewModel.UiState.Initial)
    // Retry runs in this composition's scope, so its work is cancelled when the sheet leaves
    // composition.
    val action = { viewModel.canAddFlight(scope) }
    val containerColor = MaterialTheme.colorScheme.surface
    ModalBottomSheet(
        containerColor = containerColor,
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        OutOfCoverageSheetContent(
            onUpgrade = onDismiss,
            onClose = onViewMyFlightsClick,
            onRetry = action,
            onLimitAction = onGoPremiumClick,
            stateHolder = uiState,
        )
    }
}

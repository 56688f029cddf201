package app.ui2

import app.myflights.MyFlightsViewModel
import app.myflights.nav.obtainViewModel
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
import kotlinx.coroutines.launch

// Bottom sheet shown for a flight candidate whose route is outside of the coverage area.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OutOfCoverageSheet(
    candidate: MyFlightCandidate,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onViewMyFlightsClick: () -> Unit,
    onGoPremiumClick: () -> Unit,
    viewModel: MyFlightsViewModel = obtainViewModel(),
) {
    trackScreenView("Out Of Coverage Sheet")
    // Keyed on Unit, so the candidate is fetched once when the sheet appears, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.fetchFlightByNumber(candidate) }
    val scope = rememberCoroutineScope()
    // Content follows the view model's state, Loading until the flight is fetched.
    val uiState = viewModel.uiState.collectAsState()
    // Retry runs in this composition's scope, so its work is cancelled when the sheet leaves
    // composition.
    val action: () -> Unit = { scope.launch { viewModel.addFlightIfAllowed() } }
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
        )(this)
    }
}

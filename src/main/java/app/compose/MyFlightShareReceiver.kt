/*
 * Shows a read-only add-flight bottom sheet while the map view model holds a share candidate.
 * Dismissing the sheet only clears the candidate. Each action button hides the sheet, clears the
 * candidate and then navigates, in that order.
 */
package app.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import com.dorvenia.planefinder.ui.map.MapViewModel
import app.myflights.MyFlightsAddSheet
import kotlinx.coroutines.launch
import purchase.TimelineAction

/**
 * Shows the add-flight sheet for the flight candidate held by the map view model,
 * if there is one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MyFlightShareReceiver(
    mapViewModel: MapViewModel,
    onNavigateToMyFlights: (Boolean) -> Unit,
    onNavigateToPurchase: (TimelineAction) -> Unit,
) {
    // Collecting the flow as state makes this composable recompose whenever the candidate is set
    // or cleared.
    val candidate = mapViewModel.myFlightShareCandidate
        .collectAsState()
        .value
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A null candidate returns early, which removes the sheet from composition. The sheet state is
    // remembered before this return, so it survives compositions without a candidate.
    val receivedCandidate = candidate ?: return
    val scope = rememberCoroutineScope()
    MyFlightsAddSheet(
        candidate = receivedCandidate,
        sheetState = sheetState,
        onDismiss = { mapViewModel.clearMyFlightShareCandidate() },
        onViewMyFlightsClick = {
            scope.launch {
                // hide() suspends until the sheet has animated out. Clearing the candidate only
                // afterwards lets the sheet leave visibly instead of vanishing at once.
                sheetState.hide()
                mapViewModel.clearMyFlightShareCandidate()
                onNavigateToMyFlights(false)
            }
        },
        onGoPremiumClick = {
            scope.launch {
                sheetState.hide()
                mapViewModel.clearMyFlightShareCandidate()
                onNavigateToPurchase(TimelineAction.MyFlightsQuickAdd)
            }
        },
        isReadOnly = true,
    )
}

package app.myflights

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import app.myflights.MyFlightsViewModel.MyFlightsState

/**
 * The add sheet's body for each step of [MyFlightsViewModel]: the first-commit [MyFlightsBottomSheet]
 * (the fetched flight with its add button, the added flight, or why it can't be added).
 */
@Composable
fun MyFlightsAddSheetContent(
    state: MyFlightsState,
    isPremium: Boolean,
    isShared: Boolean,
    onAddFlight: () -> Unit,
    onViewMyFlightsClick: () -> Unit,
    onDismiss: () -> Unit,
    onGoPremiumClick: () -> Unit,
) {
    val sheetState = rememberUpdatedState(state)
    Column {
        MyFlightsBottomSheet(
            isShared = isShared,
            onConfirm = onAddFlight,
            onDismiss = onDismiss,
            onViewMyFlights = onViewMyFlightsClick,
            onGoPremium = onGoPremiumClick,
            sheetState = sheetState,
            isPremium = isPremium,
        )(this)
    }
}

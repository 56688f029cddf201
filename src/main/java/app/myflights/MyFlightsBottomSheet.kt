/*
 * Draws the body of the add-flight bottom sheet, choosing one sheet content for each
 * MyFlightsState read from sheetState. The callbacks are only handed on to whichever content is
 * shown. isShared changes only the title and button wording of the flight view, and isPremium is
 * only passed to the upsell content. Because sheetState.value is read inside the composable, the
 * sheet redraws when the state changes.
 */
package app.myflights

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.ScopedContentLambda
import app.flights.AddedSheetContent
import app.flights.ErrorSheetContent
import app.flights.FailedSheetContent
import app.flights.FlightSheetContent
import app.flights.LoadingSheetContent
import app.flights.LimitSheetContent
import app.flights.UpsellSheetContent
import app.myflights.MyFlightsViewModel.MyFlightsState
import com.dorvenia.planefinder.R

class MyFlightsBottomSheet(
    private val isShared: Boolean,
    private val onConfirm: Function0<Unit>,
    private val onDismiss: Function0<Unit>,
    private val onViewMyFlights: Function0<Unit>,
    private val onGoPremium: Function0<Unit>,
    private val sheetState: State<MyFlightsState>,
    private val isPremium: Boolean,
) : ScopedContentLambda<ColumnScope> {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The fixed 356dp height keeps the sheet the same size as it moves between loading,
        // flight, result and limit contents.
        Box(modifier = Modifier.fillMaxWidth().height(356.dp)) {
            when (val state = sheetState.value) {
                is MyFlightsState.Loading -> LoadingSheetContent()
                is MyFlightsState.PresentingFlight -> {
                    // A shared flight gets its own title and button text; otherwise the plain
                    // add-flight strings are used.
                    val title = stringResource(
                        if (isShared) R.string.shared_myflight else R.string.add_myflight
                    )
                    val buttonText = stringResource(
                        if (isShared) R.string.add_shared_flight else R.string.add_flight
                    )
                    // state.loading is forwarded with the confirm callback, so the flight view can
                    // reflect an add request that is still in progress.
                    FlightSheetContent(state.flight, state.loading, onConfirm, title = title, buttonText = buttonText)
                }
                is MyFlightsState.Error -> ErrorSheetContent(onDismiss)
                is MyFlightsState.FlightHasArrived -> FailedSheetContent(state.flight, onDismiss)
                is MyFlightsState.FlightAdded -> AddedSheetContent(state.flight, onViewMyFlights)
                is MyFlightsState.FreeLimitReached -> UpsellSheetContent(isPremium, onViewMyFlights, onGoPremium)
                is MyFlightsState.SubscriberLimitReached -> LimitSheetContent(onViewMyFlights)
            }
        }
    }
}

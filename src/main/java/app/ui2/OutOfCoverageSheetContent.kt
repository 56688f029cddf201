/*
 * Renders the out-of-coverage sheet body: a full-width box 456 dp high holding one card, chosen
 * from the current MyFlightsState. Reading stateHolder.value during composition subscribes to it,
 * so a state change recomposes the box and swaps the card. The four callbacks go to the cards
 * unchanged; onClose serves the arrived, added and subscriber-limit cases.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flights.ActiveFlightCard
import app.flights.AddMyFlightCard
import app.flights.AddFlightCard
import app.flights.CompleteFlightCard
import app.flights.ErrorCard
import app.flights.FreeLimitCard
import app.flights.LimitReachedCard
import app.myflights.MyFlightsViewModel.MyFlightsState
import com.dorvenia.planefinder.R

internal class OutOfCoverageSheetContent(
    private val onRetry: () -> Unit,
    private val onClose: () -> Unit,
    private val onUpgrade: () -> Unit,
    private val onLimitAction: () -> Unit,
    stateHolder: State<MyFlightsState>
) {

    /**
     * Kept as a State, not its value, so the state is read each time invoke composes rather than
     * once when the object is built.
     */
    private val stateHolder: State<MyFlightsState> = stateHolder

    @Composable
    operator fun invoke(scope: ColumnScope) {
        scope.run {
            Box(Modifier.fillMaxWidth().height(456.dp)) {
                val title = stringResource(R.string.out_of_coverage)
                val description = stringResource(R.string.out_of_coverage_description)
                // Loading and PresentingFlight show the out_of_coverage title and description,
                // while the free-limit card gets its own subtitle string.
                when (val state = stateHolder.value) {
                    MyFlightsState.Loading -> {
                        AddMyFlightCard(
                            title = title,
                            subtitle = description
                        )
                    }

                    is MyFlightsState.PresentingFlight -> {
                        // The card is enabled only while the state is not loading, and onRetry is
                        // its action.
                        AddFlightCard(
                            state.flight, !state.loading, onRetry, title = title,
                            subtitle = description
                        )
                    }

                    is MyFlightsState.FlightHasArrived -> {
                        CompleteFlightCard(state.flight, onClose)
                    }

                    is MyFlightsState.FlightAdded -> {
                        ActiveFlightCard(state.flight, onClose)
                    }

                    MyFlightsState.Error -> {
                        // The error card is given onUpgrade, not onRetry.
                        ErrorCard(onUpgrade)
                    }

                    MyFlightsState.FreeLimitReached -> {
                        FreeLimitCard(
                            onLimitAction,
                            subtitle = stringResource(R.string.out_of_coverage_myflight_limit_reached)
                        )
                    }

                    MyFlightsState.SubscriberLimitReached -> {
                        LimitReachedCard(onClose)
                    }
                }
            }
        }
    }
}

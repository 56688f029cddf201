package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flights.ActionCard
import app.flights.ActiveFlightCard
import app.flights.AddFlightCard
import app.flights.CompleteFlightCard
import app.flights.ErrorCard
import app.flights.FreeLimitCard
import app.flights.LimitReachedCard
import app.myflights.MyFlightsViewModel.MyFlightsState
import com.dorvenia.planefinder.R

/**
 * Sheet body shown when out of coverage. It shows one card per MyFlightsState, so every state
 * subtype needs a branch in the when.
 */
internal class OutOfCoverageSheetContent(
    private val onRetry: () -> Unit,
    private val onClose: () -> Unit,
    private val onUpgrade: () -> Unit,
    private val onLimitAction: () -> Unit,
    stateHolder: MutableState<MyFlightsState>
) : ScopedContentLambda {

    /**
     * Read through State: reading value inside invoke makes a new state recompose the sheet with a
     * different card.
     */
    private val stateHolder: State<MyFlightsState> = stateHolder

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        scope.run {
            // The fixed 456 dp height keeps the sheet the same size whichever card is shown.
            Box(Modifier.fillMaxWidth().height(456.dp)) {
                // Resolved once and shared by the loading and presenting cards.
                val title = stringResource(R.string.out_of_coverage)
                val description = stringResource(R.string.out_of_coverage_description)
                when (val state = stateHolder.value) {
                    is MyFlightsState.LoadingState -> {
                        ErrorCard(
                            title = title,
                            description = description
                        )
                    }

                    is MyFlightsState.PresentingFlightState -> {
                        AddFlightCard(
                            state.flight, state.loading, onRetry, title = title,
                            description = description
                        )
                    }

                    is MyFlightsState.FlightArrivedState -> {
                        CompleteFlightCard(state.flight, onClose)
                    }

                    is MyFlightsState.FlightAddedState -> {
                        ActiveFlightCard(state.flight, onClose)
                    }

                    is MyFlightsState.ErrorState -> {
                        ActionCard(onSubscriptionCta = onUpgrade)
                    }

                    is MyFlightsState.FreeLimitReachedState -> {
                        // The free-limit card gets its own title instead of the shared one.
                        FreeLimitCard(
                            onLimitAction,
                            title = stringResource(R.string.out_of_coverage_myflight_limit_reached)
                        )
                    }

                    is MyFlightsState.SubscriberLimitReachedState -> {
                        LimitReachedCard(onClose = onClose)
                    }
                }
            }
        }
    }
}

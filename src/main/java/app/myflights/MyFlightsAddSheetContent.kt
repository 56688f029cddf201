package app.myflights

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flights.MyFlightCard
import app.myflights.MyFlightsViewModel.MyFlightsState
import app.ui2.ButtonSection
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight

/**
 * The add sheet's body for each step of [MyFlightsViewModel]: the fetched flight with its add
 * button, the added flight, or why it can't be added (not found, arrived, a limit reached).
 */
@Composable
fun MyFlightsAddSheetContent(
    state: MyFlightsState,
    isPremium: Boolean,
    onAddFlight: () -> Unit,
    onViewMyFlightsClick: () -> Unit,
    onDismiss: () -> Unit,
    onGoPremiumClick: () -> Unit,
) {
    val modifier = Modifier.padding(16.dp).fillMaxWidth()
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        when (state) {
            MyFlightsState.Loading -> CircularProgressIndicator(modifier = Modifier.padding(24.dp))
            is MyFlightsState.PresentingFlight -> {
                FlightSummary(state.flight)
                // While the add is under way the spinner replaces the button, so it can't be tapped twice.
                if (state.loading) {
                    CircularProgressIndicator(modifier = Modifier.padding(24.dp))
                } else {
                    ButtonSection(
                        stringResource(R.string.add_myflight),
                        stringResource(R.string.add_myflight_description),
                        stringResource(R.string.add_flight),
                        onAddFlight,
                        modifier,
                    )
                }
            }
            is MyFlightsState.FlightAdded -> {
                FlightSummary(state.flight)
                ButtonSection(
                    stringResource(R.string.myflight_added),
                    stringResource(
                        R.string.myflight_added_body_fmt,
                        state.flight.formattedFlightNumber,
                        state.flight.depApt,
                        state.flight.arrApt,
                    ),
                    stringResource(R.string.view_my_flights),
                    onViewMyFlightsClick,
                    modifier,
                )
            }
            is MyFlightsState.FlightHasArrived -> {
                FlightSummary(state.flight)
                ButtonSection(
                    stringResource(R.string.myflight_complete),
                    stringResource(R.string.myflight_complete_description),
                    stringResource(R.string.close),
                    onDismiss,
                    modifier,
                )
            }
            // A premium user held at the free limit (not signed in) is sent to My Flights, not to the upsell.
            MyFlightsState.FreeLimitReached -> ButtonSection(
                stringResource(R.string.free_limit_reached),
                stringResource(R.string.free_limit_reached_description),
                stringResource(if (isPremium) R.string.view_my_flights else R.string.go_premium),
                if (isPremium) onViewMyFlightsClick else onGoPremiumClick,
                modifier,
            )
            MyFlightsState.SubscriberLimitReached -> ButtonSection(
                stringResource(R.string.myflight_limit_reached),
                stringResource(R.string.myflight_limit_reached_description),
                stringResource(R.string.view_my_flights),
                onViewMyFlightsClick,
                modifier,
            )
            MyFlightsState.Error -> ButtonSection(
                stringResource(R.string.myflight_not_found),
                stringResource(R.string.myflight_not_found_description),
                stringResource(R.string.close),
                onDismiss,
                modifier,
            )
        }
    }
}

/** The flight the sheet is about, on the My Flights card (number and date, route, status). */
@Composable
private fun FlightSummary(flight: MFFlight) {
    MyFlightCard(flight = flight, modifier = Modifier.padding(horizontal = 16.dp))
}

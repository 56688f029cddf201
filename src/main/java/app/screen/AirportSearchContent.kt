/*
 * Shows the body of an airport search by switching on the search state. In the idle state it shows
 * a timezone list, or an empty prompt when there are none. In the loaded state it shows the
 * results, and in the empty state a no-match message. Selection callbacks are wrapped in handler
 * objects that report the airport and then launch the dismiss callback in the given scope.
 */
package app.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.airport.Airport
import app.ui2.AirportSearchState
import com.dorvenia.planefinder.R
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class AirportSearchContent(val state: AirportSearchState, val timeZones: List<Airport>, val selectedId: Long, val onItemSelected: (Airport) -> Unit, val scope: CoroutineScope, val searchState: SoftwareKeyboardController, val onDismiss: () -> Unit, val onTimezoneSelected: (Long) -> Unit) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Only the top inset is applied to the box, and imePadding keeps the content above the
        // on-screen keyboard.
        Box(Modifier.padding(top = innerPadding.calculateTopPadding()).imePadding()) {
            // The bottom inset is applied inside the lists so their content can scroll under it.
            val contentPadding = PaddingValues(bottom = innerPadding.calculateBottomPadding())
            when (state.state()) {
                AirportSearchState.State.IDLE -> {
                    if (timeZones.isNotEmpty()) {
                        // remember keyed on the four inputs reuses one handler across
                        // recompositions and builds a new one only when one of them changes.
                        TimezoneList(timeZones = timeZones, selectedId = selectedId, onItemSelected = remember(onItemSelected, scope, searchState, onDismiss) {
                            TimezoneSelectHandler(onItemSelected, scope, searchState, onDismiss)
                        }, onFetchClick = onTimezoneSelected, contentPadding, null)
                    } else {
                        // With no timezones loaded, the idle state shows this prompt in place of
                        // an empty list.
                        EmptyState(title = stringResource(R.string.airport_timezone_search), description = stringResource(R.string.airport_timezone_search_description), icon = null)
                    }
                }
                // CHECK renders nothing, so the box stays blank while the state is in this phase.
                AirportSearchState.State.CHECK -> {
                }
                AirportSearchState.State.LOADED -> {
                    // Results are read from the state during composition, so the list shows
                    // whatever the state holds each time this recomposes.
                    ResultsList(results = state.results(), selectedId = selectedId, onItemSelected = remember(onItemSelected, scope, searchState, onDismiss) {
                        AirportSelectHandler(onItemSelected, scope, searchState, onDismiss)
                    }, contentPadding)
                }
                AirportSearchState.State.EMPTY -> {
                    EmptyState(title = stringResource(R.string.no_airport_found), description = stringResource(R.string.no_airport_found_description), icon = null)
                }
            }
        }
    }
}

/*
 * Bottom-sheet body for picking an airport. It keeps one search state per coroutine scope,
 * observes that state's query text, and passes the query to a titled list section together with
 * the airport list, the selected time and the click, switch and close callbacks.
 */
package app.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.airport.Airport
import app.ui2.TextSections

private class ModalSheetContent(
    private val selectedAirportTimeMillis: Long,
    private val airports: List<Airport>,
    private val onAirportClick: (Airport) -> Unit,
    private val onSwitchTimezone: (Airport) -> Unit,
    private val closeModal: () -> Unit
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {

        val coroutineScope = rememberCoroutineScope()

        // Keyed on the coroutine scope, so the search state, and with it the typed query, survives
        // recomposition and is rebuilt only when the scope changes.
        val searchState = remember(coroutineScope) {
            SearchStateEffect(
                scope = coroutineScope
            )
        }

        val query = TextSections.observeQuery(state = searchState)

        TitledListSection(
            query = query,
            selectedAirportTimeMillis = selectedAirportTimeMillis,
            airports = airports,
            onAirportClick = onAirportClick,
            onSwitchTimezone = onSwitchTimezone,
            closeModal = closeModal
        )
    }
}
